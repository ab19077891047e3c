/*
 * Plays a single video through a Jzvd player. onCreate injects videoUrl and title, sets up the
 * player with them and starts playback by simulating a tap on its start button. The back button
 * goes to the player first. onPause releases every video and changes Jzvd's global orientation
 * settings, and onResume sets them back.
 */
package cn.org.beldavio.push.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import cn.org.beldavio.push.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = FullScreenVideoActivity.ROUTE_PATH)
class FullScreenVideoActivity : AppCompatActivity() {

    @JvmField
    @Autowired(name = "videoUrl")
    var videoUrl: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)

        // This must run before initVideoPlayer, or videoUrl and title are still null when they are
        // passed to setUp.
        ARouter.getInstance().inject(this)

        initVideoPlayer()

        // A programmatic click on the start button, so playback begins without user input.
        findViewById<JzvdStd>(R.id.jzvdStd)!!.startButton.performClick()
    }

    private fun initVideoPlayer() {
        findViewById<JzvdStd>(R.id.jzvdStd)!!.setUp(videoUrl, title, Jzvd.SCREEN_NORMAL)
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.SAVE_PROGRESS = false
    }

    override fun onBackPressed() {
        // When the player reports that it handled the press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These orientation fields are static and shared by every Jzvd player, so leaving this
        // screen lets full-screen follow the sensor again.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        const val ROUTE_PATH = "/launcherPush/fullScreenVideoActivity"
    }
}
