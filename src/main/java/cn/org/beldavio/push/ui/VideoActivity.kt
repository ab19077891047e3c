/*
 * Plays a pushed video in a Jzvd player with its text below. onCreate injects the routed extras,
 * sets up player, thumbnail and text, and, when autoPlay is set, clicks the start button itself.
 * On Android O and later the start button instead navigates to a full-screen video route with the
 * URL and title. Pausing releases all Jzvd videos and resets the library's global orientation
 * settings.
 */
package cn.org.beldavio.push.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import cn.jzvd.Jzvd
import cn.org.beldavio.push.R
import cn.org.beldavio.push.imageloader.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_video_push.*

@Route(path = VideoActivity.PATH_PUSH_VIDEO_ACTIVITY)
class VideoActivity : BasePushActivity() {


    companion object {
        const val PATH_PUSH_VIDEO_ACTIVITY = "/launcherPush/pushVideoActivity"
    }

    @Autowired(name = "videoUrl")
    @JvmField var videoUrl: String? = null

    @Autowired(name = "thumbImageUrl")
    @JvmField var thumbImageUrl: String? = null

    @Autowired(name = "title")
    @JvmField var title: String? = null

    @Autowired(name = "autoPlay")
    @JvmField var autoPlay = false

    @Autowired(name = "content")
    @JvmField var content = ""

    override fun getContentLayoutId() = R.layout.activity_video_push

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initVideoPlayer, which reads every injected field.
        ARouter.getInstance().inject(this)
        initVideoPlayer()
        // The click runs whatever listener the start button holds, so on O and later autoPlay
        // opens the full-screen route instead of playing inline.
        if (autoPlay) (
                jzvdStd.startButton.performClick()
                )
    }

    private fun initVideoPlayer() {
        tvContent.text = content
        jzvdStd.setUp(videoUrl, title , 0)
        // With no thumbnail URL the image load is skipped and the player keeps its default
        // thumbnail.
        thumbImageUrl?.let {
            ImageLoader.getInstance().loadWithCenterInside(
                applicationContext, it,
                jzvdStd.thumbImageView
            )
        }
        // SAVE_PROGRESS is a static flag, so it affects every Jzvd player in the process, not just
        // this one.
        Jzvd.SAVE_PROGRESS= false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This listener replaces the player's own start handling, so inline playback is not
            // started from this button.
            jzvdStd.startButton.setOnClickListener {
                ARouter.getInstance().build("/launcherPush/fullScreenVideoActivity")
                    .withString("videoUrl", videoUrl)
                    .withString("title", title)
                    .navigation(this)
            }
        }
    }

    override fun onBackPressed() {
        // When Jzvd handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Exceptions are printed so the orientation reset below still runs.
            Jzvd.releaseAllVideos()

        }catch (e: Exception){
            e.printStackTrace()
        }

        // These orientations are static on Jzvd and carry over to any player shown later.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
