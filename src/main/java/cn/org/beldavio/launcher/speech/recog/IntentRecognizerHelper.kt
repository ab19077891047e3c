/*
 * Turns a speech recognition result into an AnswerBean that says what the launcher should do: call
 * a contact, open an app, or show a chat reply. recognizerIntent tries three sources in turn and
 * stops at the first one that gives an answer: the engine's own NLU JSON, then a local prefix
 * match on the best transcript, then a blocking request through requestTLRobot.
 * getAnswerByNluResult turns a domain/intent pair into an answer by matching names against the
 * ContactHelper and AppHelper caches, which initDataCache fills in the background. One shared
 * instance comes from getInstance.
 */
package cn.org.beldavio.launcher.speech.recog

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log

import cn.org.beldavio.launcher.AppHelper
import cn.org.beldavio.launcher.net.SpeechRetrofitHelper
import cn.org.beldavio.launcher.net.request.TLRequest
import cn.org.beldavio.launcher.speech.recog.bean.AnswerBean
import cn.org.beldavio.launcher.speech.recog.bean.AppChoice
import cn.org.beldavio.launcher.speech.recog.bean.BaseChoiceBean
import cn.org.beldavio.launcher.speech.recog.bean.ContactChoice
import cn.org.beldavio.launcher.speech.recog.bean.NluObject
import cn.org.beldavio.launcher.speech.recog.bean.NluResult
import cn.org.beldavio.launcher.speech.recog.bean.NluResults
import cn.org.beldavio.launcher.speech.recog.bean.RecogResult
import cn.org.beldavio.launcher.utils.ContactHelper
import cn.org.beldavio.recog.OfflineRecogParamsHelper
import cn.org.beldavio.speech.R
import cn.org.beldavio.speech.SpeechHelper

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

class IntentRecognizerHelper private constructor(private var context: Context) {
    var gson: Gson
    /**
     * Prefixes that mark an open-app request. getCusNluResult tries them in array order and takes
     * the first one the transcript starts with. Matching is case-sensitive, so "Open" does not
     * match.
     */
    var OPEN_APP_KEY_WORDS = arrayOf("打开", "启动", "open")
    /**
     * Prefixes for a phone-call request. They are checked before OPEN_APP_KEY_WORDS, so a
     * transcript that starts with a word from both lists is treated as a call.
     */
    var CALL_TELEPHONE_KEY_WORD = arrayOf("打电话给", "呼叫", "打给")
    private var resources: Resources

    init {
        gson = Gson()
        resources = context.resources
    }

    /**
     * Loads the app list, the contact-name cache and the offline recognition parameters on an io
     * thread, then logs on the main thread. The three loads run in the order written. If one
     * throws, the later ones are skipped and the error is only printed. getAnswerByNluResult
     * matches names against these caches.
     */
    fun initDataCache() {
        Observable.create<Boolean> { emitter ->
            AppHelper.getInstance(context).loadAllApp()
            ContactHelper.getInstance(context).refreshContactLetterMapCache()
            OfflineRecogParamsHelper.getInstance(context).refreshOfflineRecogParams(0)
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Boolean> {
                    Log.i(TAG,"init data cache result:" + it)
                },
                Consumer<Throwable> { throwable -> throwable.printStackTrace() })
    }

    /*
     * 识别意图
     * 需要网络，所以要耗时
     */
    @Throws(IOException::class)
    fun recognizerIntent(recogResult: RecogResult): AnswerBean? {
        // Stays null until a source produces an answer. Each later source runs only while it is
        // still null.
        var answerBean: AnswerBean? = null
        // 先识别语义结构
        if (!(TextUtils.isEmpty(recogResult.results_nlu))) {
            // Gson parses results_nlu into NluResults. Malformed JSON makes fromJson throw, and
            // nothing here catches it.
            val nluResults = gson.fromJson(recogResult.results_nlu, NluResults::class.java)
            Log.i(TAG, "nlu raw text:" + nluResults.raw_text)
            if (nluResults.results != null && !nluResults.results!!.isEmpty()) {
                // 只走识别结果的第一个
                answerBean = getAnswerByNluResult(nluResults.results!!.get(0))
            }
        }
        // Both the local prefix match and the robot request need the plain transcript. An empty
        // best_result therefore ends the method with whatever the NLU step produced.
        if (!TextUtils.isEmpty(recogResult.best_result)) {
            // 检测语义意图
            if (answerBean == null) {
                // Falls back to the keyword prefix match. For example, "打给妈妈" becomes domain
                // telephone, intent call, contact name "妈妈".
                val nluResult = getCusNluResult(recogResult.best_result)
                if (nluResult != null) {
                    Log.i(
                        TAG,
                        "domain：" + nluResult.domain + "，intent：" + nluResult.intent + "，name：" + nluResult.nluObject?.name
                    )
                    answerBean = getAnswerByNluResult(nluResult)
                    Log.i(
                        TAG,
                        "answrer:" + if (answerBean != null) answerBean.answerStr else null
                    )
                }
            }
            // 不识别的内容，调图灵机器人
            if (answerBean == null) {
                // execute() runs the request synchronously. This method therefore blocks its
                // thread for the network round trip and lets an IOException pass to the caller, so
                // it must not run on the Android main thread.
                val commonApi = SpeechRetrofitHelper.instance.commonApi
                val response =
                    commonApi.requestTLRobot(
                        TLRequest.buildTLRequest(
                            recogResult.best_result!!,
                            SpeechHelper.instance.locationCity
                        )
                    ).execute()
                // Only an HTTP 200 with a body is used. Any other response is logged and leaves
                // answerBean null.
                if (response.code() == 200 && response.body() != null) {
                    val tlAnswer = response.body()
                    val code = tlAnswer!!.intent?.code
                    val results = tlAnswer.results
                    // Only the first result becomes an answer. An empty or null results list also
                    // leaves answerBean null.
                    if (results != null && !results.isEmpty()) {
                        val normalResult = results.get(0)
                        answerBean = AnswerBean()
                        // The robot's intent code is passed through unchanged. The answer is
                        // always shown as text, and answerStr is null when the first result has no
                        // values.
                        answerBean.tlIntentCode = code
                        // 正常的回复
                        answerBean.answerType = AnswerBean.ANSWER_TYPE_SHOW
                        answerBean.answerStr =
                            if (normalResult.values != null) normalResult.values!!.text else null
                    }
                } else {
                    Log.i(TAG, "request tuling robot failed:" + response.message())
                }
            }
        }
        return answerBean
    }

    /**
     * Builds an answer for the telephone or app domain. It returns null when nluObject is null,
     * when the domain or intent is not handled here, or when the needed name is missing, so
     * recognizerIntent tries the next source. A failed name match returns a no-answer bean
     * instead, and since that is non-null, the robot request is not made.
     */
    private fun getAnswerByNluResult(nluResult: NluResult): AnswerBean? {
        if (nluResult.nluObject != null) {
            when (nluResult.domain) {
                DOMAIN_TELEPHONE // 打电话
                -> {
                    // The telephone domain expects a contact name. If the name is null, null is
                    // returned so recognizerIntent goes on to the next source.
                    val query: String? = nluResult.nluObject?.name ?: return null
                    val contactHelper: ContactHelper = ContactHelper.getInstance(context)
                    // Returns the best contact match with a similarity score, or null when nothing
                    // matches.
                    val matchResult =
                        contactHelper.matchContactByName(query!!)

                    if (matchResult == null) {
                        val answerBean = AnswerBean.buildNoAnswer()
                        answerBean.answerStr =
                            String.format(resources.getString(R.string.format_not_find_people, query))
                        return answerBean
                    } else {
                        Log.i(
                            TAG,
                            "match result similarity:" + matchResult.similarity
                        )
                        // Only the single best contact becomes a choice. Its number is the first
                        // stored phone entry, and it stays unset when the contact has no phone
                        // number.
                        val choice = matchResult.t
                        val choiceBaseBeanList =
                            ArrayList<BaseChoiceBean>()
                        val choice1 = ContactChoice()
                        choice1.name = choice!!.displayName
                        choice1.similarity = matchResult.similarity
                        if (choice.hasPhoneNumber()) {
                            choice1.number = choice.phoneDatas!!.get(0).number
                        }
                        choiceBaseBeanList.add(choice1)
                        // Only INTENT_CALL returns here. Any other intent in the telephone domain
                        // falls through to the final return null.
                        when (nluResult.intent) {
                            INTENT_CALL -> {
                                val answerBean = AnswerBean()
                                answerBean.answerType = AnswerBean.ANSWER_TYPE_CALL
                                answerBean.choiceList = choiceBaseBeanList
                                answerBean.answerStr =
                                    String.format(
                                        resources.getString(R.string.format_speech_call_people_ing),
                                        choice.displayName
                                    )
                                return answerBean
                            }
                        }
                    }
                }
                DOMAIN_APP // 打开APP
                -> {
                    when (nluResult.intent) {
                        INTENT_OPEN -> {
                            // A missing appname returns null so the next source is tried, the same
                            // as in the telephone branch.
                            val appname: String? = nluResult.nluObject!!.appname ?: return null
                            val appHelper: AppHelper = AppHelper.getInstance(context)
                            // 优先匹配arouter路径
                            var appSimilarity = appHelper.findAppARouterPath(appname!!)
                            if (appSimilarity == null) {
                                // 再按名称匹配
                                appSimilarity = AppHelper.getInstance(context).findAppByNameV2(appname)
                            }
                            if (appSimilarity != null) {
                                Log.i(
                                    TAG,
                                    "match result similarity:" + appSimilarity.similarity
                                )
                                val choice = appSimilarity.t
                                val choiceBaseBeanList =
                                    ArrayList<BaseChoiceBean>()
                                // A match that has no app object still gives an open-app answer,
                                // but with an empty choice list, and the formatted text then
                                // receives null in place of the app name.
                                if (choice != null) {
                                    val choice1 = AppChoice()
                                    choice1.appInfo = choice
                                    choice1.name = choice.appName
                                    choice1.drawable = choice.icon
                                    choice1.similarity = appSimilarity.similarity
                                    choiceBaseBeanList.add(choice1)
                                }
                                val answerBean = AnswerBean()
                                answerBean.answerType = AnswerBean.ANSWER_TYPE_OPEN_APP
                                answerBean.choiceList = choiceBaseBeanList
                                answerBean.answerStr =
                                    String.format(
                                        resources.getString(R.string.format_open_app_for_you_ing),
                                        if (choice != null) choice.appName else null
                                    )
                                return answerBean
                            } else {
                                val answerBean = AnswerBean.buildNoAnswer()
                                answerBean.answerStr =
                                    String.format(
                                        resources.getString(R.string.format_not_find_app, appname)
                                    )
                                return answerBean
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /*
        优先对比头部，
        比如 打开xx，如果头部是有关键的词汇，将其解析成特定的语义结构体
     */
    private fun getCusNluResult(bestResult: String?): NluResult? {
        if (bestResult == null || TextUtils.isEmpty(bestResult)) {
            return null
        }
        for (keyWord in CALL_TELEPHONE_KEY_WORD) {
            // indexOf(keyWord) == 0 is a prefix test. replace then removes every occurrence of the
            // keyword, not only the prefix, and nothing is trimmed, so "open camera" gives appname
            // " camera" with a leading space.
            if (bestResult.indexOf(keyWord) == 0) {
                return newNluResult(
                    bestResult,
                    DOMAIN_TELEPHONE,
                    INTENT_CALL,
                    bestResult.replace(keyWord, ""),
                    null
                )
            }
        }
        for (keyWord in OPEN_APP_KEY_WORDS) {
            if (bestResult.indexOf(keyWord) == 0) {
                return newNluResult(
                    bestResult,
                    DOMAIN_APP,
                    INTENT_OPEN,
                    null,
                    bestResult.replace(keyWord, "")
                )
            }
        }
        return null
    }

    /**
     * Wraps the parsed pieces into an NluResult. Both callers pass either a contact name or an app
     * name, with null for the other, and recogStr is only logged.
     */
    private fun newNluResult(
        recogStr: String,
        domain: String,
        intent: String,
        contactName: String?,
        appName: String?
    ): NluResult? {
        Log.i(TAG, recogStr)
        val nluResult = NluResult()
        nluResult.domain = domain
        nluResult.intent = intent
        nluResult.nluObject = NluObject(contactName, appName)
        return nluResult
    }

    companion object {
        val TAG: String = IntentRecognizerHelper::class.java.simpleName
        const val DOMAIN_TELEPHONE = "telephone"
        const val DOMAIN_APP = "app"
        const val INTENT_CALL = "call"
        const val INTENT_OPEN = "open"
        /**
         * Neither threshold is read by the code in this class.
         */
        const val SIMILARITY_LIMIT = 0.6f
        const val SIMILARITY_DIRECT_EXECUTE_LIMIT = 0.7f

        private var intentRecognizerHelper: IntentRecognizerHelper? = null
        /**
         * Creates the single shared instance on first use. Each call replaces the stored context
         * used by later AppHelper and ContactHelper lookups, while resources keeps the value read
         * from the first context in init.
         */
        fun getInstance(context: Context): IntentRecognizerHelper {
            if (intentRecognizerHelper == null) {
                intentRecognizerHelper = IntentRecognizerHelper(context)
            }
            intentRecognizerHelper!!.context = context
            return intentRecognizerHelper!!
        }
    }
}
