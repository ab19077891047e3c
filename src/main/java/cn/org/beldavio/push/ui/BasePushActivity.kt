/*
 * Shows pushed content in a card that floats like a dialog over a dimmed background and can
 * animate to and from full screen. onCreate inflates the subclass layout into the card, reads the
 * intent extras, fills the title and action button, and wires the clicks; each lifecycle step then
 * reports the jump info to PushManager. The card's dialog-style size is captured after its first
 * layout and stored in fields, and animTo later blends between that size and the screen size.
 * Subclasses supply the content layout and may override the empty hooks for the start and end of
 * each animation.
 */
package cn.org.beldavio.push.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.RelativeLayout

import cn.org.beldavio.push.PushArouterUtil
import cn.org.beldavio.push.PushIntentUtil
import cn.org.beldavio.push.PushManager
import cn.org.beldavio.push.R
import cn.org.beldavio.push.bean.BuyDetailEntity
import cn.org.beldavio.push.bean.JumpBean

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_base_push.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Subclasses must supply getContentLayoutId; they may override onFullScreenClick and the three
 * animation hooks.
 */
abstract class BasePushActivity : AppCompatActivity() {

    /**
     * Starts from the "defaultFullScreen" extra, is flipped by each accepted full-screen click,
     * and picks the toggle icon.
     */
    protected var isFullScreen: Boolean = false

    private var title: String = ""

    private var jumpInfo: JumpBean? = null
    private var detail: BuyDetailEntity? = null

    /**
     * The screen sizes come from displayMetrics in init; the dialog sizes stay 0 until the
     * runnable posted in init has measured the card.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    private var dialogHeight: Int = 0
    private var dialogWidth: Int = 0

    /**
     * Holds the time of the last accepted full-screen click, not of every click.
     */
    private var lastClickTime: Long = 0

    /**
     * A value of 0 or below means no content layout is inflated into the card.
     */
    abstract fun getContentLayoutId(): Int
    /**
     * Cached on first use in tranIbCloseTop, because layoutTitle reports 0 before it has been laid
     * out.
     */
    private var layoutTitleHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_push)

        // On Lollipop and later, both the status and navigation bars are translucent and the
        // status bar is fully transparent; older versions only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // The order matters: init reads title, detail and isFullScreen, so getData must run before
        // it, and setListener relies on detail being parsed.
        loadContainerView()

        getData()

        init()

        setListener()

        PushManager.getInstance().onActivityCreated(jumpInfo)
    }

    /**
     * Fades the background scrim from transparent_0 to transparent_8 over ANIM_DURATION once the
     * window has finished entering; onBackPressed runs the reverse fade.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        val anim = ObjectAnimator.ofInt(imgBg, "backgroundColor", resources.getColor(R.color.transparent_0), resources.getColor(R.color.transparent_8))
        anim.setEvaluator(ArgbEvaluator())
        anim.duration = ANIM_DURATION
        anim.start()
    }

    /**
     * Each extra is read only when present, so missing extras leave the field defaults: an empty
     * title, null jumpInfo, false for full screen, and null detail.
     */
    private fun getData() {
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title") ?: ""
            }

            if (intent.hasExtra("jumpInfo")) {
                jumpInfo = intent.getSerializableExtra("jumpInfo") as JumpBean
                if (jumpInfo != null) {
                    val params = jumpInfo?.params
                    if (params != null) {
                        for (entry in params.entries) {
                            // Logs each jump parameter as a key --> value pair.
                            Log.i("BPA", " ${entry.key} --> ${entry.value} ")
                        }
                    }
                }
            }

            isFullScreen = intent.getBooleanExtra("defaultFullScreen", false)

            // The link detail arrives as a JSON string and is parsed with Gson into
            // BuyDetailEntity only when it is non-empty.
            val linkDetail = intent.getStringExtra("linkDetail")
            if (!TextUtils.isEmpty(linkDetail)) {
                detail = Gson().fromJson(linkDetail, BuyDetailEntity::class.java)
            }

        }
    }

    private fun init() {
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels

        // Posting defers the read until the card has been laid out, so width and height are
        // measured values rather than 0; the dialog size is saved before any default switch to
        // full screen, so animTo can later shrink back to it.
        cardViewContainer.post(object : Runnable {
            override fun run() {
                dialogHeight = cardViewContainer.height
                dialogWidth = cardViewContainer.width
                Log.i("BPA", "-------->${dialogHeight}-------->${dialogWidth}")
                if (isFullScreen) {
                    setMatchParent()
                }
            }
        })

        if (!TextUtils.isEmpty(title)) {
            // The title is shown through the format_push_title string with the current time, for
            // example the title followed by 14:05.
            tvTitle.text = String.format(getString(R.string.format_push_title), title, getTime())
        }

        if (detail != null) {
            // The action button is made visible only when a link detail exists; otherwise it keeps
            // its visibility from the layout.
            layoutOperation.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(detail!!.btnText)) {
                tvOperation.text = detail!!.btnText
            }
        }
    }


    /**
     * Returns the current local time as hours and minutes, such as 09:30, or an empty string if
     * formatting throws.
     */
    private fun getTime(): String {
        return try {
            val sdf = SimpleDateFormat("HH:mm")
            sdf.format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun setListener() {
        ibCloseTop.setOnClickListener { onBackPressed() }
        ibFullScreenControl.setOnClickListener { onFullScreenClick() }
        // For TYPE_NORMAL, an ARouter path (with its params filled in) wins over a class name,
        // which is turned into an Intent by PushIntentUtil; for any other type, webUrl is opened
        // with ACTION_VIEW. If the chosen field is empty, the click does nothing.
        layoutOperation.setOnClickListener {
            if (detail != null) {
                Log.i("BPA", "----->" + Gson().toJson(detail))
                if (detail!!.type == BuyDetailEntity.TYPE_NORMAL) {
                    if (!TextUtils.isEmpty(detail!!.routerPath)) {
                        val post = ARouter.getInstance().build(detail!!.routerPath)
                        if (detail!!.params != null) {
                            PushArouterUtil.fillParams(post, detail!!.params!!)
                        }
                        post.navigation(this)
                    } else if (!TextUtils.isEmpty(detail!!.cls)) {
                        val intent = PushIntentUtil.makeIntentByClsAndParams(this, detail!!.cls, detail!!.params)
                        startActivity(intent)
                    }
                } else {
                    if (!TextUtils.isEmpty(detail!!.webUrl)) {
                        val uri = Uri.parse(detail!!.webUrl)
                        val webIntent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(webIntent)
                    }
                }
            }
        }
    }

    protected fun refreshIbFullScreenControl() {
        ibFullScreenControl.setImageResource(if (isFullScreen) R.mipmap.ic_cancel_full_screen else R.mipmap.ic_full_screen)
    }

    /**
     * Clicks that come sooner than ANIM_DURATION after the last accepted one are dropped: with
     * clicks at 1000, 1300 and 1400 ms, the first and third are accepted.
     */
    open fun onFullScreenClick() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < ANIM_DURATION) {
            return
        }
        lastClickTime = now
        isFullScreen = !isFullScreen
        animTo(isFullScreen)
        refreshIbFullScreenControl()
    }

    private fun loadContainerView() {
        // getContentLayoutId is called twice, so it should return the same id each time.
        if (getContentLayoutId() > 0) {
            contentContainer.addView(layoutInflater.inflate(getContentLayoutId(), contentContainer, false))
        }
    }

    /**
     * Jumps straight to the end state of animTo(true), with no animation: the card fills the
     * parent with no margins, rounded corners or elevation.
     */
    private fun setMatchParent() {
        layoutContentContainer.layoutParams.height = MATCH_PARENT

        val params = (cardViewContainer.layoutParams as RelativeLayout.LayoutParams)
        params.width = MATCH_PARENT
        params.height = MATCH_PARENT
        params.topMargin = 0
        params.bottomMargin = 0
        params.leftMargin = 0
        params.rightMargin = 0
        cardViewContainer.requestLayout()

        cardViewContainer.radius = 0F
        cardViewContainer.cardElevation = 0F
        refreshIbFullScreenControl()
    }

    /**
     * Animation progress runs from 0 (dialog) to 1 (full screen), or from 1 to 0 when shrinking.
     * Each property is start + delta × progress: with a 900 px dialog, a 1080 px screen and a 48
     * px margin, progress 0.5 gives a width of 990 and margins of 24.
     */
    private fun animTo(animToFullScreen: Boolean) {
        val nowWidth = dialogWidth
        val nowHeight = dialogHeight

        val nowTopMargin = resources.getDimensionPixelOffset(R.dimen.push_dialog_style_top_margin)
        val nowLeftRightMargin = resources.getDimensionPixelOffset(R.dimen.push_dialog_style_left_right_margin)

        val toWidth = screenWidth
        val toHeight = screenHeight

        val deltaWidth = toWidth - nowWidth
        val deltaHeight = toHeight - nowHeight

        val deltaTopMargin = 0 - nowTopMargin
        val deltaLeftRightMargin = 0 - nowLeftRightMargin

        val params = (cardViewContainer.layoutParams as RelativeLayout.LayoutParams)

        var anim = ValueAnimator.ofFloat(if (animToFullScreen) 0F else 1F, if (animToFullScreen) 1F else 0F)
        anim.duration = ANIM_DURATION
        anim.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            // At full progress the card switches to MATCH_PARENT, so it follows the parent instead
            // of a fixed pixel size.
            if (value >= 1) {
                params.width = MATCH_PARENT
                params.height = MATCH_PARENT
                cardViewContainer.requestLayout()
            } else {
                params.width = (nowWidth + deltaWidth * value).toInt()
                params.height = (nowHeight + deltaHeight * value).toInt()
                params.topMargin = (nowTopMargin + deltaTopMargin * value).toInt()
                // The bottom margin uses the top-margin dimension, so both vertical margins shrink
                // and grow together.
                params.bottomMargin = (nowTopMargin + deltaTopMargin * value).toInt()
                params.leftMargin = (nowLeftRightMargin + deltaLeftRightMargin * value).toInt()
                params.rightMargin = (nowLeftRightMargin + deltaLeftRightMargin * value).toInt()
                cardViewContainer.requestLayout()
            }

            // Corners and elevation change only at the end points: they are removed on reaching 1
            // and restored from the dimens on reaching 0.
            if (animToFullScreen) {
                if (value >= 1) {
                    cardViewContainer.radius = 0F
                    cardViewContainer.cardElevation = 0F
                }
            } else {
                if (value <= 0) {
                    cardViewContainer.radius = resources.getDimension(R.dimen.push_dialog_style_radius)
                    cardViewContainer.cardElevation = resources.getDimension(R.dimen.push_dialog_style_elevation)
                }
            }
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (animToFullScreen) {
                    // The content area is stretched only after the card has reached full size, and
                    // then the subclass hook runs.
                    layoutContentContainer.layoutParams.height = MATCH_PARENT
                    onAnimToFullScreenFinished()
                } else {
                    onAnimToDialogStyleFinished()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // When shrinking, the content area goes back to WRAP_CONTENT before the first
                // frame, so the card can wrap it at dialog size.
                if (!animToFullScreen) {
                    layoutContentContainer.layoutParams.height = WRAP_CONTENT
                    onAnimToDialogStyleStart()
                }
            }
        })
        anim.start()
    }

    /**
     * These hooks are empty by default; subclasses override them to react to the size animation.
     */
    open fun onAnimToDialogStyleStart(){

    }

    open fun onAnimToFullScreenFinished() {

    }

    open fun onAnimToDialogStyleFinished() {

    }

    private fun tranIbClose(animToFullScreen: Boolean) {

    }

    /**
     * Slides the top close button down from one title height above when going full screen, and
     * back up when leaving; at the end of the upward slide it becomes INVISIBLE rather than GONE.
     */
    private fun tranIbCloseTop(animToFullScreen: Boolean) {
        if (layoutTitleHeight == 0) {
            layoutTitleHeight = layoutTitle.height
        }

        var anim = if (animToFullScreen) {
            ibCloseTop.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(ibCloseTop, "translationY", -layoutTitleHeight.toFloat(), 0F)
        } else {
            ObjectAnimator.ofFloat(ibCloseTop, "translationY", 0F, -layoutTitleHeight.toFloat())
        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (!animToFullScreen) {
                    ibCloseTop.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        anim.duration = ANIM_DURATION_CLOSE_BTN
        anim.start()
    }

    /**
     * Replaces the default back behaviour: the scrim fades out over 200 ms, and only then does the
     * activity finish with its custom exit transition.
     */
    override fun onBackPressed() {
        var anim = ObjectAnimator.ofInt(imgBg, "backgroundColor", resources.getColor(R.color.transparent_8), resources.getColor(R.color.transparent_0))
        anim.setEvaluator(ArgbEvaluator())
        anim.duration = 200
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(R.anim.abc_fade_in, R.anim.anim_activity_out)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        anim.start()
    }

    override fun onResume() {
        super.onResume()
        // jumpInfo may be null here when the intent carried no "jumpInfo" extra.
        PushManager.getInstance().onActivityResumed(jumpInfo)
    }

    override fun onStop() {
        super.onStop()
        PushManager.getInstance().onActivityStoped(jumpInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        PushManager.getInstance().onActivityDestroyed(jumpInfo)
    }

    companion object {
        /**
         * Used for the scrim fade-in, the size animation and the full-screen click debounce.
         */
        private val ANIM_DURATION = 400L
        private val ANIM_DURATION_CLOSE_BTN = 300L
    }

    inner class TempImg {
        var imgUrl: String? = null
    }

}
