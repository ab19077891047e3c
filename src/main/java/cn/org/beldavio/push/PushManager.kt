/*
 * Turns push SDK events into notifications, page jumps and listener callbacks. init stores the
 * context and PushConfig, and starts or resumes JPush only in the main process. Receiver code then
 * calls the on* methods. Custom messages are read once for their type, then parsed again with a
 * concrete body type. Notify bodies become a plain notification, a big-picture notification or a
 * direct page open. A clicked JumpBean is routed by ARouter path, by class intent, or through a
 * cold start of the launcher activity. init must run before any method that reads the lateinit
 * context.
 */
package cn.org.beldavio.push

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.PowerManager
import android.os.Process
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface
import cn.org.beldavio.push.bean.BasePushEntity
import cn.org.beldavio.push.bean.CmdPushEntity
import cn.org.beldavio.push.bean.JumpBean
import cn.org.beldavio.push.bean.NotifyPushEntity
import cn.org.beldavio.push.bean.PushType
import cn.org.beldavio.push.imageloader.ImageLoader
import cn.org.beldavio.push.notify.NotifyUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Callers get the instance only through getInstance in the companion, since the constructor is
 * private.
 */
class PushManager private constructor() {
    private lateinit var context: Context
    /**
     * Set after the first non-empty id reaches the listener, so later ids from any PushType are
     * dropped for the life of this instance.
     */
    private var hasReceivedRegistrationId = false

    var pushLifecycleListener: PushLifecycleListener? = null
    var pushListener: PushListener? = null

    /**
     * Default until init replaces it: jump on click and build notifications from custom messages.
     */
    private var pushConfig: PushConfig = PushConfig(autoJump = true, useDefaultNotification = true)

    /**
     * Context, config and NotifyUtil are set in every process, but the JPush start only happens in
     * the main process. A stopped push service is resumed rather than initialised again.
     */
    fun init(context: Context, pushConfig: PushConfig) {
        this.context = context
        this.pushConfig = pushConfig
        NotifyUtil.init(context)
        if (isInMainProcess(context)) {
            JPushInterface.setDebugMode(true)
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context)
            } else {
                JPushInterface.init(context)
            }
            Log.i(TAG, "jpush registration Id:" + JPushInterface.getRegistrationID(context))
        }
    }

    /**
     * 判断进程是否是主进程
     */
    private fun isInMainProcess(context: Context): Boolean {
        // The main process is the running process whose pid is ours and whose name equals the
        // package name, so a sub-process such as "pkg:remote" returns false.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        val mainProcessName = context.packageName
        val myPid = Process.myPid()
        for (info in runningAppProcesses) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    /**
     * 当已经得到registrationid值
     *
     * @param registrationId registrationid或deviceid
     * @param pushType       推送服务商类型
     */
    fun onReceiverRegistrationId(registrationId: String, pushType: PushType) {
        // An empty id neither notifies nor sets the flag, so a later non-empty id still gets
        // through.
        if (!TextUtils.isEmpty(registrationId) && !hasReceivedRegistrationId) {
            pushListener?.onRegistrationIDReceived(registrationId, pushType)
            hasReceivedRegistrationId = true
        }
    }


    /**
     * 当收到自定义消息
     *
     * @param extraJson 自定义消息json
     */
    fun onReceiveCustomMsg(extraJson: String) {
        // With useDefaultNotification off, nothing is parsed and the raw JSON only goes to the
        // listener.
        if (pushConfig.useDefaultNotification) {
            try {
                val gson = Gson()
                if (!TextUtils.isEmpty(extraJson)) {
                    // The raw generic parse reads only the type field. A type other than
                    // TYPE_NOTIFY or TYPE_CMD matches no branch and is ignored.
                    val baseCustomEntity = gson.fromJson<BasePushEntity<*>>(extraJson, BasePushEntity::class.java)
                    val type = baseCustomEntity.type
                    when (type) {
                        BasePushEntity.TYPE_NOTIFY -> {
                            showPageNotify(context, extraJson, gson)
                            wakeUp()
                        }
                        BasePushEntity.TYPE_CMD -> {
                            executeCmd(context, extraJson, gson)
                            wakeUp()
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON is only logged here, so onMessageReceived below still runs.
                e.printStackTrace()
            }
        }
        // Runs on every call, whether parsing was skipped, succeeded or failed.
        pushListener?.onMessageReceived(extraJson)
    }

    /**
     * 当通知消息被点击
     *
     * @param context    context
     * @param jumpBean     跳转实体
     */
    fun onMessageNotifyClick(context: Context, jumpBean: JumpBean) {
        // With autoJump on, this class navigates and the listener is not told; with it off, only
        // the listener gets the JumpBean.
        if (pushConfig.autoJump) {
            openActivity(context, jumpBean)
        } else {
            pushListener?.onMessageNotifyClicked(jumpBean)
        }
    }

    /**
     * 唤醒屏幕
     */
    fun wakeUp() {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = pm.isScreenOn
        // The wake lock is only taken when the screen is off. ACQUIRE_CAUSES_WAKEUP makes
        // acquiring it turn the screen on, and 10000 ms caps how long it may be held.
        if (!isScreenOn) {
            val flag = PowerManager.ACQUIRE_CAUSES_WAKEUP or
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
            val wl = pm.newWakeLock(flag, "LH:mBright")
            wl.acquire(10000L)
            wl.release()
        }
    }

    private fun openActivity(context: Context, jumpBean: JumpBean?) {
        if (jumpBean == null) return
        try {
            // A non-empty routerPath takes priority over cls. The whole JumpBean travels under
            // "jumpInfo", with params added as extra fields.
            if (!TextUtils.isEmpty(jumpBean.routerPath)) {
                val postcard = ARouter.getInstance().build(jumpBean.routerPath).withSerializable("jumpInfo", jumpBean)
                //参数填充
                if (jumpBean.params != null) {
                    PushArouterUtil.fillParams(postcard, jumpBean.params)
                }
                postcard.navigation(context)
            } else {
                val mainProcessName = context.packageName
                // The check is by process name only, so a live main process means the target page
                // can be started directly.
                if (isAppAlive(context, mainProcessName)) {
                    val intent = PushIntentUtil.makeIntentByClsAndParams(context, jumpBean.cls, jumpBean.params)
                    if (intent != null) {
                        intent.putExtra("jumpInfo", jumpBean)
                        // NEW_TASK is required because this context need not be an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                } else {
                    Log.i(TAG, "the app process is dead")
                    // The launch intent carries the JumpBean so the first page can decide on the
                    // jump itself.
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    //纯粹的冷启动，不应该直接进入跳转controller，而是走主页面所有正常的流程，主页面/或其他的合适的页面（如欢迎页）里，根据是否有指定intent来决定是否进行跳转和清空intent
                    launchIntent!!.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
                    launchIntent.putExtra("jumpInfo", jumpBean)
                    context.startActivity(launchIntent)
                }
            }

        } catch (e: Exception) {
            // Routing or start failures are only logged, and the listener hears nothing.
            e.printStackTrace()
        }
    }

    /**
     * 判断某一个应用是否在运行
     *
     * @param context context
     * @param packageName app包名
     * @return 特定应用正在运行，就返回true，否则返回false
     */
    fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses
        // Unlike isInMainProcess, the pid is not checked: any running process whose name equals
        // packageName exactly yields true.
        val size = processInfos.size
        for (i in 0 until size) {
            if (processInfos[i].processName == packageName) {
                Log.i("PM", String.format("the %s is running, isAppAlive return true", packageName))
                return true
            }
        }
        Log.i("PM", String.format("the %s is not running, isAppAlive return false", packageName))
        return false
    }

    /**
     * These four hooks forward the possibly null JumpBean to pushLifecycleListener and do nothing
     * when it is unset.
     */
    fun onActivityCreated(info: JumpBean?) {
        pushLifecycleListener?.onActivityCreated(info)
    }

    fun onActivityResumed(info: JumpBean?) {
        pushLifecycleListener?.onActivityResumed(info)
    }

    fun onActivityStoped(info: JumpBean?) {
        pushLifecycleListener?.onActivityStopped(info)
    }

    fun onActivityDestroyed(info: JumpBean?) {
        pushLifecycleListener?.onActivityDestroyed(info)
    }

    /**
     * 展示通知
     */
    private fun showPageNotify(context: Context, customMessageJson: String, gson: Gson) {
        // The anonymous TypeToken subclass keeps the NotifyPushEntity type argument, so Gson
        // builds a typed body rather than a raw map.
        val type = object : TypeToken<BasePushEntity<NotifyPushEntity>>() {

        }.type
        val notifyCustomEntity = gson.fromJson<BasePushEntity<NotifyPushEntity>>(customMessageJson, type)
        val body = notifyCustomEntity.body
        // A message without a body shows nothing.
        if (body != null) {
            var jumpBean: JumpBean? = null
            //如果jumpInfo不为空就设置pendingIntent，否则不设置

            val jumpInfo = body.jumpInfo
            var broadPendingIntent: PendingIntent? = null
            // Without jumpInfo the notification has no click intent. NOTIFY_AUTO_OPEN then does
            // nothing, because openActivity returns on a null bean.
            if (jumpInfo != null) {
                jumpBean = jumpInfo
                val intent = Intent("cn.org.beldavio.launcher.ACTOIN_NOTIFY_CLICK")
                intent.putExtra("jumpInfo", jumpBean)
                // The explicit component sends the click broadcast only to that receiver class in
                // this app's package.
                intent.component = ComponentName(context.packageName, "cn.org.beldavio.launcher.receivers.JPushReceiver")
                // The millisecond clock truncated to Int is the request code, so intents built in
                // different milliseconds get different codes.
                broadPendingIntent = NotifyUtil.buildBroadCast(System.currentTimeMillis().toInt(), intent)
            }
            val showStyle = body.style
            // A style outside the three constants shows nothing.
            when (showStyle) {
                NotifyPushEntity.NOTIFY_NORMAL -> notify(body.notifyTitle, body.notifyContent, broadPendingIntent)
                NotifyPushEntity.NOTIFY_BIG_PICTURE -> notifyBigPicture(body.notifyTitle,
                        body.notifyContent, body.notifyPictureUrl, broadPendingIntent)
                NotifyPushEntity.NOTIFY_AUTO_OPEN -> openActivity(context, jumpBean)
            }
        }
    }

    fun notify(title: String?, content: String?, pendingIntent: PendingIntent?) {
        // Null or empty content drops the notification. An empty title falls back to app_name,
        // e.g. title "" with content "Hi" shows app_name / "Hi".
        if (TextUtils.isEmpty(content)) {
            return
        }

        // A fresh id per millisecond, taken from the truncated clock like the request code above.
        val notifyId = System.currentTimeMillis().toInt()
        val icon = R.mipmap.ic_launcher_lehe
        var txt_title = title
        if (TextUtils.isEmpty(txt_title)) {
            txt_title = context.resources.getString(R.string.app_name)
        }

        val builder = NotifyUtil.buildSimple(notifyId, icon, txt_title, content, pendingIntent)
        builder.show()
    }

    private fun notifyBigPicture(title: String?, msg: String?, pictureUrl: String?, pendingIntent: PendingIntent?) {
        val imageLoader = ImageLoader.getInstance()
        // Loading is asynchronous, and exactly one of the callbacks below produces the
        // notification.
        imageLoader.loadIntoTarget(context, pictureUrl, object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                Log.i(TAG, "----> load success" + resource)

                val timeOut = System.currentTimeMillis().toInt()
                val icon = R.mipmap.ic_launcher_lehe

                var txt_title = title
                if (TextUtils.isEmpty(txt_title)) {
                    // The same app_name fallback as notify, applied when the image arrives.
                    txt_title = context.resources.getString(R.string.app_name)
                }
                val builder = NotifyUtil.buildBigPic(timeOut, icon, txt_title, msg, msg)
                // The click intent may be null here, which leaves the big-picture notification
                // without a click action.
                builder.setContentIntent(pendingIntent)
                builder.setBitmap(resource)
                builder.show()
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                Log.i(TAG, "----> load failed")
                // On failure, the same title, message and click intent fall back to a plain
                // notification, which notify drops when msg is empty.
                notify(title, msg, pendingIntent)
            }
        })
    }

    /**
     * 执行指令
     */
    private fun executeCmd(context: Context, customMessageJson: String, gson: Gson) {
        // Same TypeToken pattern as showPageNotify, so the body is parsed as CmdPushEntity.
        val type = object : TypeToken<BasePushEntity<CmdPushEntity>>() {

        }.type
        val baseCmdCustomEntity = gson.fromJson<BasePushEntity<CmdPushEntity>>(customMessageJson, type)
        val body = baseCmdCustomEntity.body
        // A null body or a null cmd skips the when entirely.
        val `do` = body?.cmd
        if (`do` != null) {
            when (`do`) {
                CmdPushEntity.CMD_CHECKVERSION -> {
                }
                else -> {
                }
            }
        }
    }

    companion object {
        private val TAG = "PushManager"
        /**
         * Holds the single instance created on the first getInstance call and reused afterwards.
         */
        private var pushManager: PushManager? = null
        const val JPUSH_MESSAGE_PERMISSION = "cn.org.beldavio.launcher.permission.JPUSH_MESSAGE"

        /**
         * Creates the instance lazily on first use. The later non-null assertion holds because the
         * field was just filled if it was null.
         */
        fun getInstance(): PushManager {
                if (pushManager == null) {
                    pushManager = PushManager()
                }
                return pushManager!!
            }
    }

}
