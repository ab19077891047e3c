/*
 * Shows a text and a paged image gallery that advances by itself and wraps around. onCreate
 * injects content, attaches the page listener, reads images from the intent extras and builds the
 * adapter, the indicator dots and the timer. A Handler that re-posts message 1 drives the
 * advancing. A drag cancels it, and the idle state after the drag restarts it. When the base
 * activity's animations finish, the adapter is rebuilt on the current page.
 */
package cn.org.beldavio.push.ui

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.org.beldavio.push.R
import cn.org.beldavio.push.adapter.ImageAdapter
import cn.org.beldavio.push.bean.ImageInfo

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_gallery_push.*

import kotlin.jvm.JvmField

@Route(path = GalleryActivity.PATH_PUSH_GALLERY_ACTIVITY)
class GalleryActivity : BasePushActivity() {

    @Autowired(name = "content")
    @JvmField
    var content: String = ""

    /**
     * The page to select when the adapter is built. It is 0 at first and is saved before each
     * rebuild.
     */
    private var currentSelectPosition: Int = 0

    private var imageInfoList: ArrayList<ImageInfo> = ArrayList()


    private lateinit var imageAdapter: ImageAdapter


    // 轮播：每隔 DURATION_BANNER 切换到下一页，最后一页后回到第一页
    private var handler = object : Handler() {
        // Each message posts the next one, so one message keeps the loop alive. With 3 images,
        // page 2 goes to 0 and page 0 goes to 1. An empty list posts nothing, and the loop stops.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Log.i("GA", "---------->handleMessage")
            if (!imageInfoList.isEmpty()) {
                if (viewPager.currentItem >= imageInfoList.size - 1) {
                    viewPager.currentItem = 0
                } else {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
                sendEmptyMessageDelayed(1, DURATION_BANNER)
            }
        }
    }

    override fun getContentLayoutId() = R.layout.activity_gallery_push

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        setListener()
        getData()
        showData()
    }

    private fun initView() {

    }

    private fun setListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // This is set only by a user drag, so idle states reached by automatic page changes
            // don't restart the timer.
            private var idleFromUserDrag = false
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (idleFromUserDrag) {
                            idleFromUserDrag = false
                            startAutoChange()
                        }
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        idleFromUserDrag = true
                        // Drops the pending advance so the page doesn't jump during the drag.
                        handler.removeMessages(1)
                    }
                    else -> {
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                refreshImageInfo(position)
            }
        })
    }

    private fun refreshImageInfo(position: Int) {
        // Out-of-range positions are ignored, and with an empty list every position is out of
        // range.
        if (position >= 0 && position < imageInfoList.size) {
            refreshIndicator(position)
            imageInfoList[position]
        }
    }

    private fun getData() {
        // If both keys are present, the parcelable list is used. If neither is present, the list
        // stays empty.
        if (intent != null && intent.extras != null) {
            val bundle: Bundle = intent.extras!!
            if (bundle.containsKey("imageInfoList")) {
                val list = bundle.getParcelableArrayList<ImageInfo>("imageInfoList")
                imageInfoList.addAll(list!!)
            } else if (bundle.containsKey("imgListJson")) {
                val strImgList = bundle.getString("imgListJson")
                val gson = Gson()
                // TypeToken keeps the generic List<ImageInfo> type, so Gson builds ImageInfo
                // objects and not maps.
                val list: List<ImageInfo> = gson.fromJson(strImgList, object : TypeToken<List<ImageInfo>>() {}.type)
                imageInfoList.addAll(list)
            }
        }
    }

    private fun showData() {
        tvContent.text = content
        setAdapter()
    }

    private fun setAdapter() {

        imageAdapter = ImageAdapter(imageInfoList,
                object : ImageAdapter.OnItemClickListener {
                    override fun onItemClick(container: ViewGroup, v: View, position: Int) {
                    }
                })
        viewPager.adapter = imageAdapter
        viewPager.currentItem = currentSelectPosition
        initIndicator()
        // initIndicator always marks the first dot, so this moves the mark to the restored page.
        refreshImageInfo(viewPager.currentItem)


        // If an advance is already pending, the hasMessages guard skips this, so a rebuild never
        // starts a second loop.
        startAutoChange()
    }

    private fun startAutoChange() {
        if (!handler.hasMessages(1)) {
            Log.i("GA", "----------> send message delayed")
            handler.sendEmptyMessageDelayed(1, DURATION_BANNER)
        }
    }

    private fun refreshIndicator(currentPosition: Int) {

        for (i in 0 until layoutIndicator.childCount) {
            val child = layoutIndicator.getChildAt(i)
            child.isSelected = currentPosition == i
        }
    }

    private fun initIndicator() {

        layoutIndicator.removeAllViews()
        val indexPadding = resources.getDimensionPixelOffset(R.dimen.dp_5)
        var index = 0
        for (item in imageInfoList) {
            val indicatorView = ImageView(this@GalleryActivity)
            indicatorView.setImageResource(R.drawable.selector_gallery_indicator)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every dot except the first gets a dp_5 left margin, which spaces the dots apart.
            if (index == 0) {
                indicatorView.isSelected = true
            } else {
                layoutParams.leftMargin = indexPadding
            }
            indicatorView.layoutParams = layoutParams
            layoutIndicator.addView(indicatorView)
            index += 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loop so no message reaches the ViewPager after the activity is destroyed.
        handler.removeMessages(1)
    }

    override fun onAnimToFullScreenFinished() {
        super.onAnimToFullScreenFinished()
        // Saves the page so the rebuilt adapter reopens on it and not on page 0.
        currentSelectPosition = viewPager.currentItem
        setAdapter()
    }

    override fun onAnimToDialogStyleFinished() {
        super.onAnimToDialogStyleFinished()
        currentSelectPosition = viewPager.currentItem
        setAdapter()
    }

    companion object {

        const val PATH_PUSH_GALLERY_ACTIVITY = "/launcherPush/galleryActivity"

        /**
         * Milliseconds between automatic page changes.
         */
        const val DURATION_BANNER: Long = 5000
    }

}
