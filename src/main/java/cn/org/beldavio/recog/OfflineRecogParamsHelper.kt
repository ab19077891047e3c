/*
 * Builds and caches the parameter map for Baidu offline command-word recognition. The map holds
 * fixed decoder, grammar and NLU entries plus a slot-data JSON string that lists contact display
 * names and app names. One instance lives in the companion object and keeps the Context of the
 * first call. getOfflineRecogParams fills the cache on first use, and refreshOfflineRecogParams
 * rebuilds it so that later reads see the current contacts and apps.
 */
package cn.org.beldavio.recog

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import cn.org.beldavio.launcher.AppHelper
import cn.org.beldavio.launcher.utils.ContactHelper
import org.json.JSONArray
import org.json.JSONObject

class OfflineRecogParamsHelper private constructor(private val context: Context) {
    private val offlineRecogParamsMap = HashMap<String, Any>()

    @SuppressLint("LongLogTag")
    fun refreshOfflineRecogParams(type : Int){

        // The type argument is only logged and does not change the map that is built.
        Log.i("OfflineRecogParamsHelper","type:${type}")

        // Clearing first drops the old slot-data, so if rebuilding it fails the map lacks that
        // key.
        offlineRecogParamsMap.clear()

        offlineRecogParamsMap["decoder"] = 2

        offlineRecogParamsMap["grammar"] = Config.ASR_OFFLINE_ENGINE_GRAMMER_FILE

        offlineRecogParamsMap["nlu"] = Config.ASR_NLU_ENABLE

        offlineRecogParamsMap["accept-audio-data"] = true

        offlineRecogParamsMap.putAll(slotParams)
    }

    fun getOfflineRecogParams(): Map<String, Any> {
        if (!offlineRecogParamsMap.isEmpty()) {
            // Returns the cached map itself, so a later refresh also changes maps that callers
            // already hold.
            return offlineRecogParamsMap
        }

        offlineRecogParamsMap["decoder"] = 2

        offlineRecogParamsMap["grammar"] = Config.ASR_OFFLINE_ENGINE_GRAMMER_FILE

        offlineRecogParamsMap["nlu"] = Config.ASR_NLU_ENABLE

        offlineRecogParamsMap["accept-audio-data"] = true

        offlineRecogParamsMap.putAll(slotParams)

        return offlineRecogParamsMap
    }

    // 您可以在此处检测是否有数据变更
    private val slotParams: Map<String, Any>
        /**
         * Queries ContactHelper and AppHelper again on every read; for example, contacts A and B
         * with app C give {"name":["A","B"],"appname":["C"]}.
         */
        private get() {
            val map: MutableMap<String, Any> = HashMap()
            try {
                val `object` = JSONObject()
                val nameJsonArray = JSONArray()
                val contactIterator = ContactHelper.getInstance(context).contactList.iterator()
                while (contactIterator.hasNext()) {
                    val contactInfo = contactIterator.next()
                    nameJsonArray.put(contactInfo.displayName)
                }
                `object`.put("name", nameJsonArray)

                //获取应用 名称 和 路径
                val appJsonArray = JSONArray()
                val set = AppHelper.getInstance(context).loadAllApp()
                val appIterator = set.iterator()
                while (appIterator.hasNext()) {
                    val appInfo = appIterator.next()
                    appJsonArray.put(appInfo.appName)
                }
                // Keys of aRouterMap are added as extra app names after the loaded apps; a null or
                // empty map adds nothing.
                var appNameAndPathList = AppHelper.getInstance(context).aRouterMap
                if (appNameAndPathList != null && !appNameAndPathList.isEmpty()) {
                    //处理特殊地址
                    for ((key) in appNameAndPathList) {
                        appJsonArray.put(key)
                    }
                }
                `object`.put("appname", appJsonArray)
                map["slot-data"] = `object`.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return map
        }

    companion object {
        private var offlineRecogParamsHelper: OfflineRecogParamsHelper? = null
        fun getInstance(context: Context): OfflineRecogParamsHelper {
            // Not synchronized; the Context passed on the first call is used for every later call.
            if (offlineRecogParamsHelper == null) {
                offlineRecogParamsHelper = OfflineRecogParamsHelper(context)
            }
            return offlineRecogParamsHelper!!
        }
    }
}
