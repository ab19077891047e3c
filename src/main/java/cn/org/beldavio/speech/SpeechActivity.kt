/*
 * Runs a voice-assistant screen: once all requested permissions are granted it builds an
 * MRecognizer, starts SpeechService, and on each button press posts a spoken prompt through
 * SpeechRxBus, starting recognition only when that prompt finishes or fails. Partial and final
 * recognition text appears in a reverse-ordered RecyclerView whose newest entry sits at index 0. A
 * final result is turned into an AnswerBean on an io thread, spoken back, and then carried out as
 * a phone call or app launch. The shared recogResult field marks the bubble still being filled,
 * and currentErrorCode decides on exit whether the guide is shown and the list cleared.
 */
package cn.org.beldavio.speech

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import cn.org.beldavio.launcher.bean.AppInfo
import cn.org.beldavio.launcher.bean.BaseSpeechEntity
import cn.org.beldavio.launcher.speech.DisposableMSpeechListener
import cn.org.beldavio.launcher.speech.recog.ErrorCode
import cn.org.beldavio.launcher.speech.recog.IntentRecognizerHelper
import cn.org.beldavio.launcher.speech.recog.bean.AnswerBean
import cn.org.beldavio.launcher.speech.recog.bean.AppChoice
import cn.org.beldavio.launcher.speech.recog.bean.ContactChoice
import cn.org.beldavio.launcher.speech.recog.bean.NluResults
import cn.org.beldavio.launcher.speech.recog.bean.RecogResult
import cn.org.beldavio.launcher.speech.recog.exceptions.NoAnswerException
import cn.org.beldavio.recog.IStatus
import cn.org.beldavio.recog.MRecognizer
import cn.org.beldavio.recog.listener.StatusRecogListener
import cn.org.beldavio.speech.adapter.SpeechAdapter
import cn.org.beldavio.speech.rxbus.SpeechRxBus
import cn.org.beldavio.speech.rxbus.event.SpeechEvent
import cn.org.beldavio.speech.utils.IntentUtil
import cn.org.beldavio.speech.utils.StatusBarUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.tts.client.SpeechError
import com.google.gson.Gson
import com.tbruyelle.rxpermissions.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_speech.*

@Route(path = SpeechActivity.AROUTER_PATH)
class SpeechActivity : AppCompatActivity() {

    // Backing list for speechAdapter; new entries go in at index 0, which the reversed layout
    // manager draws at the bottom.
    private var speechEntityList: ArrayList<BaseSpeechEntity> = arrayListOf()
    // Created only in the permission callback after a full grant; stopRecognizer and onDestroy
    // check isInitialized before touching it.
    private lateinit var mRecognizer: MRecognizer
    // Code from the last onAsrFinishError; startRecognizer resets it to 0, and a non-zero value at
    // onAsrExit takes the error path.
    private var currentErrorCode: Int = 0
    private var currentSubErrorCode: Int = 0
    // Entity holding the text still being recognised; while non-null, showCurrentRecogResult
    // updates it in place instead of adding a new bubble.
    private var recogResult: RecogResult? = null
    // Fade-out animator from hideGuide, kept so showGuide can cancel it.
    private var alphaAnimation: ObjectAnimator? = null
    // Result of the permission request; onNewIntent auto-starts only when it is true.
    private var premissionGranted=false
    // Set by the ARouter injector and again by getIntentData; when true the button is clicked in
    // code once recognition can start.
    @JvmField
    @Autowired(name = EXTRA_AUTO_START)
    var autoStart=false

    private var status = IStatus.STATUS_NONE

    // Receives every recognizer callback; isRecognizerIdle reads its inherited status, so the
    // button only acts when that status is STATUS_NONE.
    private val statusRecogListener = object : StatusRecogListener() {

        override fun onAsrReady() {
            super.onAsrReady()
            // The label switches to a speak prompt here and back to the start text in
            // recognizerFinish.
            btn.text = getString(R.string.str_please_speak)
            Log.i(TAG, "on asr ready")
        }

        override fun onAsrBegin() {
            super.onAsrBegin()
            Log.i(TAG, "on asr begin")
        }

        override fun onAsrPartialResult(results: List<String>?, recogResult: RecogResult) {
            super.onAsrPartialResult(results, recogResult)
            // Each partial result overwrites the same bubble, so one utterance shows as a single
            // growing line.
            showCurrentRecogResult(recogResult.best_result)
        }

        override fun onAsrFinalResult(results: List<String>?, recogResult: RecogResult) {
            super.onAsrFinalResult(results, recogResult)
            Log.i(TAG, "origin json：" + recogResult.origin_result)
            // The NLU JSON is parsed and re-serialised only for logging; nothing else uses
            // nluResults.
            recogResult.results_nlu?.let {
                //nlu意图结果json
                val nluResults = Gson().fromJson(recogResult.results_nlu, NluResults::class.java)
                val nluJson = Gson().toJson(nluResults)
                Log.i(TAG, "nlu result:$nluJson")
            }
            showCurrentRecogResult(recogResult.best_result)
            // Intent matching runs off the main thread, and recognizerMakeAnswer ends the session
            // in both its outcomes.
            recognizerMakeAnswer(recogResult)
        }

        override fun onAsrFinishError(errorCode: Int, subErrorCode: Int, descMessage: String?, recogResult: RecogResult) {
            super.onAsrFinishError(errorCode, subErrorCode, descMessage, recogResult)
            Log.i(TAG, "on asr finish error errorCode:$errorCode,   subErrorCode:$subErrorCode  desc:$descMessage")
            // Only recorded here; the UI reacts in onAsrExit, once the engine has stopped.
            currentErrorCode = errorCode
            currentSubErrorCode = subErrorCode
        }

        override fun onAsrLongFinish() {
            super.onAsrLongFinish()
            Log.i(TAG, "on asr long finish")
        }

        override fun onAsrExit() {
            super.onAsrExit()
            // With code 0 the session is ended by recognizerMakeAnswer instead.
            if (currentErrorCode != 0) {
                recognizerFinish()
                showRecognizerErrorInfo()
            }
            Log.i(TAG, "on asr exit")
        }

        override fun onAsaStartWaitReady() {
            super.onAsaStartWaitReady()
            Log.i(TAG, "on wait asr ready")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speech)
        // Dark status-bar text needs API 23, so the white bar is only set together with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.WHITE
            StatusBarUtil.setStatusTextColor(true, this)
        }
        // Extras are read before the permission request so autoStart is known when the grant
        // callback runs.
        getIntentData()
        initView()
        setListener()
        setSpeechAdapter()
        // RxPermissions emits a single boolean that is true only if every listed permission is
        // granted.
        val rxPermissions = RxPermissions.getInstance(this)
        rxPermissions.request(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.CALL_PHONE
        ).subscribe {
            premissionGranted=it
            if (it) {
                mRecognizer = MRecognizer(this@SpeechActivity, statusRecogListener)
                mRecognizer.loadOfflineEngine()
                bindSpeechService()
                if(autoStart){
                    btn.performClick()
                }
            } else {
                // Without the permissions a non-cancellable dialog appears whose only button
                // closes the activity.
                val dialog: AlertDialog = AlertDialog.Builder(this@SpeechActivity).setTitle(R.string.str_speech_tips).setMessage(resources.getString(R.string.str_not_get_permission_can_not_use_speech)).setPositiveButton(R.string.str_sure) { _, _ -> finish() }.create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

    // Prompt playback and recognition are stopped whenever the screen leaves the foreground.
    override fun onStop() {
        super.onStop()
        stopSpeak()
        stopRecognizer()
    }

    private fun getIntentData() {
        // Missing extras leave autoStart unchanged.
        intent?.let {
            it.extras?.let { bundle ->
                autoStart = bundle.getBoolean(EXTRA_AUTO_START, false)
            }
        }
    }

    // setIntent lets getIntentData read the new extras; auto-start also needs the earlier grant,
    // since mRecognizer exists only after it.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        getIntentData()
        if (autoStart&&premissionGranted) {
            btn.performClick()
        }
    }

    private fun initView() {
        // reverseLayout is true: index 0 is drawn at the bottom, so inserting at 0 adds the newest
        // bubble there and scrollToPosition(0) keeps it in view.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        recyclerViewSpeech.layoutManager = linearLayoutManager
    }

    private fun setListener() {
        ib_close.setOnClickListener { onBackPressed() }
        btn.setOnClickListener {
            // Clicks are ignored while the recognizer is busy; otherwise a fixed prompt is spoken
            // and recognition starts only after playback ends or fails, and not if the activity is
            // finishing.
            if (isRecognizerIdle()) {
                SpeechRxBus.getDefault().post(SpeechEvent("请说话", object : DisposableMSpeechListener() {
                    override fun onError(utteranceId: String?, speechError: SpeechError?) {
                        if (!isFinishing) {
                            startRecognizer()
                        }
                    }

                    override fun onSpeechFinish(utteranceId: String?) {
                        if (!isFinishing) {
                            startRecognizer()
                        }
                    }
                }))
            }
        }
        // Returning true consumes long presses so they do nothing.
        btn.setOnLongClickListener {
            true
        }
    }

    // Clearing the code stops an error from the previous session from taking the error path at the
    // next onAsrExit.
    private fun startRecognizer() {
        currentErrorCode = 0
        hideGuide()
        waveAnimView.startAnimation()
        mRecognizer.start()
    }

    private fun stopRecognizer() {
        Log.i("SpeechActivity", "is mRecognizer init: ${this::mRecognizer.isInitialized}")
        if (this::mRecognizer.isInitialized) {
            mRecognizer.stop()
        }
    }

    private fun stopSpeak() {
        SpeechRxBus.getDefault().post(SpeechEvent(SpeechEvent.OPERATION_STOP))
    }

    // addToList uses this to choose between notifying an existing adapter and creating one.
    private fun isSpeechAdapterInit() = this::speechAdapter.isInitialized

    private lateinit var speechAdapter: SpeechAdapter

    // The first call creates the adapter with a load animation that plays every time items appear
    // (isFirstOnly false); later calls redraw the whole list, as after clearing.
    private fun setSpeechAdapter() {
        if (isSpeechAdapterInit()) {
            speechAdapter.notifyDataSetChanged()
        } else {
            speechAdapter = SpeechAdapter(speechEntityList)
            speechAdapter.openLoadAnimation(1)
            speechAdapter.isFirstOnly(false)
            recyclerViewSpeech.adapter = speechAdapter
        }
        refreshListenTipsVisibility()
        recyclerViewSpeech.scrollToPosition(0)
    }

    // The listening tip shows only while the list is empty.
    private fun refreshListenTipsVisibility() {
        if (speechEntityList.isEmpty()) {
            tvListenForYou.visibility = View.VISIBLE
        } else {
            tvListenForYou.visibility = View.GONE
        }
    }

    private fun notifyItemChanged(position: Int) {
        speechAdapter.notifyItemChanged(position)
        recyclerViewSpeech.scrollToPosition(0)
    }

    private fun notifyItemInserted(position: Int) {
        speechAdapter.notifyItemInserted(position)
        recyclerViewSpeech.scrollToPosition(0)
        refreshListenTipsVisibility()
    }

    // Null is ignored; before the adapter exists the insert falls back to setSpeechAdapter.
    private fun addToList(speechEntity: BaseSpeechEntity?) {
        speechEntity?.let {
            speechEntityList.add(0, it)
            if (isSpeechAdapterInit()) {
                notifyItemInserted(0)
            } else {
                setSpeechAdapter()
            }
        }
    }

    private fun showToSpeechList(entity: BaseSpeechEntity?) {
        entity?.let {
            addToList(it)
        }
    }

    // Dropping recogResult makes the next partial result start a new bubble; the button label and
    // wave animation are also reset.
    private fun recognizerFinish() {
        recogResult = null
        btn.text = getString(R.string.str_start)
        waveAnimView.stopAnimation()
    }

    // The ErrorCode description goes only to the log; the user sees the guide with its example
    // text, and the conversation list is emptied.
    private fun showRecognizerErrorInfo() {
        if (currentErrorCode != 0) {
            val errorDes = ErrorCode.getErrorDes(currentErrorCode, currentSubErrorCode)
            Log.i("SpeechActivity", "errorCode: $currentErrorCode, subErrorCode: $currentSubErrorCode,  message: $errorDes")
            tvGuideWord.text = getString(R.string.str_try_speech_like_this)
        } else {
            tvGuideWord.text = getString(R.string.str_try_speech_like_this)
        }
        showGuide()
        clearSpeechEntityList()
    }

    // Example: a first partial result "ca" creates a RecogResult at index 0; the next, "call",
    // overwrites its best_result and refreshes only index 0.
    private fun showCurrentRecogResult(result: String?) {
        if (recogResult == null) {
            recogResult = RecogResult()
            addToList(recogResult)
        }
        recogResult!!.best_result = result
        notifyItemChanged(0)
    }

    private fun clearSpeechEntityList() {
        speechEntityList.clear()
        setSpeechAdapter()
    }

    private lateinit var speechServiceConnection: ServiceConnection

    private fun bindSpeechService() {
        // Starts SpeechService without binding; unBindSpeechService unbinds only if
        // speechServiceConnection has been set.
        startService(Intent(this, SpeechService::class.java))
    }

    private fun unBindSpeechService() {
        if (this::speechServiceConnection.isInitialized) {
            unbindService(speechServiceConnection)
        }
    }

    // Runs on the main thread; only the first choice is used, and only if isDirectExecute is true.
    // Other answer types are only spoken.
    private fun executeAnswer(answer: AnswerBean?) {
        runOnUiThread {
            answer?.let {
                when (it.answerType) {
                    AnswerBean.ANSWER_TYPE_CALL -> {
                        if (answer.choiceList != null && !answer.choiceList!!.isEmpty()) {
                            val contact = answer.choiceList!![0] as ContactChoice
                            if (contact.isDirectExecute()) {
                                startActivity(IntentUtil.getCallPhoneIntent(contact.number))
                            }
                        }
                    }
                    AnswerBean.ANSWER_TYPE_OPEN_APP -> {
                        if (answer.choiceList != null && !answer.choiceList!!.isEmpty()) {
                            val app = answer.choiceList!![0] as AppChoice
                            if (app.isDirectExecute()) {
                                val appInfo = app.appInfo
                                if (appInfo != null) {
                                    // Intent-type apps are launched directly; others go through
                                    // their ARouter path, skipped when that path is empty.
                                    if (appInfo.jumpType == AppInfo.JUMP_TYPE_INTENT) {
                                        startActivity(appInfo.intent)
                                    } else {
                                        if (!TextUtils.isEmpty(appInfo.routerPath)) {
                                            ARouter.getInstance().build(appInfo.routerPath).navigation(this@SpeechActivity)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // After a playback error the answer is still carried out, 800 ms later on the main thread.
    private fun delayExecuteAnswer(answer: AnswerBean?) {
        Observable.timer(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            executeAnswer(answer)
        }
    }

    // Null means no intent matched, so the guide is shown and the list cleared. Otherwise
    // recogResult is dropped so the answer becomes its own bubble, it is spoken, and it is carried
    // out after playback.
    private fun handleAnswer(answer: AnswerBean?) {
        if (answer == null) {
            showRecognizerErrorInfo()
        } else {
            recogResult = null
            showToSpeechList(answer)
            val speechEvent = SpeechEvent(answer.answerStr, object : DisposableMSpeechListener() {
                override fun onSpeechFinish(utteranceId: String?) {
                    executeAnswer(answer)
                }

                override fun onError(utteranceId: String?, speechError: SpeechError?) {
                    delayExecuteAnswer(answer)
                }
            })
            SpeechRxBus.getDefault().post(speechEvent)
        }
    }

    private fun recognizerMakeAnswer(recogResult: RecogResult) {
        // A null answer becomes NoAnswerException, so the error consumer handles both no match and
        // thrown exceptions.
        Observable.create<AnswerBean> {
            val answer = IntentRecognizerHelper.getInstance(applicationContext).recognizerIntent(recogResult)
            if (answer != null) {
                it.onNext(answer)
                it.onComplete()
            } else {
                it.onError(NoAnswerException())
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            handleAnswer(it)
            recognizerFinish()
            Log.i(TAG, "answer json:" + it.answerStr)
        }, Consumer {
            handleAnswer(null)
            recognizerFinish()
        })
    }

    private fun isRecognizerIdle(): Boolean {
        return statusRecogListener.status == IStatus.STATUS_NONE
    }

    // Cancelling the pending fade-out keeps its end listener from hiding the guide again after
    // this fade-in of 500 ms.
    private fun showGuide() {
        if (alphaAnimation != null) {
            alphaAnimation?.cancel()
            alphaAnimation = null
        }
        layoutGuide.visibility = View.VISIBLE
        val alphaAnimation = ObjectAnimator.ofFloat(layoutGuide, "alpha", 0f, 1f)
        alphaAnimation.duration = 500
        alphaAnimation.start()
    }

    // Fades out over 500 ms and sets GONE only when the animation ends.
    private fun hideGuide() {
        alphaAnimation = ObjectAnimator.ofFloat(layoutGuide, "alpha", 1f, 0f)
        alphaAnimation?.duration = 500
        alphaAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                layoutGuide.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        alphaAnimation?.start()
    }

    // Finishes with a custom exit transition.
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.abc_fade_in, R.anim.anim_speech_top_to_bottom)
    }

    // Unbinds, stops playback, then stops and releases the recognizer if it was ever created, all
    // before super.onDestroy.
    override fun onDestroy() {
        unBindSpeechService()
        stopSpeak()
        if (this::mRecognizer.isInitialized) {
            mRecognizer.stop()
            mRecognizer.release()
        }
        super.onDestroy()
    }

    // AROUTER_PATH is the route key; EXTRA_AUTO_START is the extra that getIntentData reads.
    companion object {
        private const val TAG = "MainActivity"
        const val AROUTER_PATH = "/speech/speechActivity"
        const val EXTRA_AUTO_START="autoStart"

    }
}
