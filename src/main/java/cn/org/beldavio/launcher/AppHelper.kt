/*
 * Matches a spoken or typed app name to an installed launcher app or to an entry in a fixed route
 * table, and returns the match with a similarity score. Installed apps come from PackageManager's
 * launcher activities and are held in two parallel caches (the app list and each app's label
 * pinyin), which are rebuilt together only by refreshCache. That happens on loadAllApp and on the
 * first findAppByName when the cache is empty. An exact name counts as 1.0; otherwise the best
 * StrSimilarityUtil score above 0.6 wins. findAppByNameV2 adds a second try through alias keywords
 * in sysAppMatcher.
 */
package cn.org.beldavio.launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import cn.org.beldavio.launcher.bean.AppInfo
import cn.org.beldavio.launcher.speech.recog.bean.AMatchResult
import cn.org.beldavio.launcher.utils.StrSimilarityUtil
import cn.org.beldavio.speech.R

import com.github.promeg.pinyinhelper.Pinyin

/**
 * Construction goes only through getInstance, so one instance and one PackageManager serve every
 * caller.
 */
class AppHelper private constructor(private val context: Context) {
    // Each cached app with its label's pinyin, taken when the cache is filled.
    private var appInfoLetterList = ArrayList<Pair<String, AppInfo>>()
    /**
     * Holds the same AppInfo objects in the same order as appInfoLetterList, since refreshCache
     * replaces both from one list.
     */
    private var appInfoListCache = ArrayList<AppInfo>()

    //系统应用：名称映射
    var aRouterMap:Map<String,AppInfo> = mapOf(
            "手电筒" to AppInfo("手电筒", "cn.org.beldavio.flashlight", R.mipmap.ic_launcher_round, "/flash/flashactivity"),
            "手电" to AppInfo("手电", "cn.org.beldavio.flashlight", R.mipmap.ic_launcher_round, "/flash/flashactivity"),
            "联系人" to AppInfo("联系人", "cn.org.beldavio.addressbook", R.mipmap.ic_launcher_round, "/add/addressbook"),
            "短信" to AppInfo("短信", "cn.org.beldavio.message", R.mipmap.ic_launcher_round, "/mes/message"),
            "拨号" to AppInfo("拨号", "cn.org.beldavio.speeddial", R.mipmap.ic_launcher_round, "/spe/speeddial"),
            "通话记录" to AppInfo("通话记录", "cn.org.beldavio.speeddial", R.mipmap.ic_launcher_round, "/spe/speeddial"),
            "浏览器" to AppInfo("浏览器", "cn.org.beldavio.internet", R.mipmap.ic_launcher_round, "/int/internet"),
            "计算器" to AppInfo("计算器", "cn.org.beldavio.calculator", R.mipmap.ic_launcher_round, "/cal/calculator"),
            "天气" to AppInfo("天气", "cn.org.beldavio.weather", R.mipmap.ic_launcher_round, "/wea/weather"),
            "网络电台" to AppInfo("网络电台", "cn.org.beldavio.netradio", R.mipmap.ic_launcher_round, "/net/netradio"),
            "黄历" to AppInfo("黄历", "cn.org.beldavio.almanac", R.mipmap.ic_launcher_round, "/alm/almanac"),
            "健康" to AppInfo("健康", "cn.org.beldavio.healthhut", R.mipmap.ic_launcher_round, "/healthHut/mainActivity"),
            "设置" to AppInfo("设置", "cn.org.beldavio.launcher", R.mipmap.ic_launcher_round, "/launcher/settingActivity"),
            "个人中心" to AppInfo("个人中心", "cn.org.beldavio.launcher", R.mipmap.ic_launcher_round, "/launcher/personCenterActivity")
    )
        /**
         * Callers can read the route table, but only this class can replace it.
         */
        private set

    private val alumIntent: Intent
        get() {
            var intent = Intent()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.action = Intent.ACTION_VIEW
                intent.type = "image/*"
            } else {
                intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Data and type are set in one call because Intent.setData and setType each clear
                // the other.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            }

            return intent
        }

    //系统应用：关键字直接跳转图库
    var sysAppMatcher:Map<String, Array<String>> = mapOf(
            "相册" to arrayOf("相册", "图库", "画廊")
    )

    /**
     * Taken from the context given to the first getInstance call.
     */
    private var packageManager: PackageManager = this.context.packageManager

    companion object {
        private var instance: AppHelper? = null
        /**
         * The context passed on the first call is the one kept; later calls return that instance
         * whatever context they pass.
         */
        fun getInstance(context: Context): AppHelper {
            if (instance == null) {
                instance = AppHelper(context)
            }
            return instance!!
        }
    }

    /**
     * 缓存全局
     */
    fun refreshCache(apps: ArrayList<AppInfo>) {
        // The contents are copied into the class's own lists, so the caller's list is not held,
        // and both caches are emptied first so no stale entry survives.
        appInfoListCache.clear()
        appInfoListCache.addAll(apps)
        appInfoLetterList.clear()
        // The pinyin of each label is joined with no separator; a null label gives an empty key
        // rather than failing.
        apps.mapTo(appInfoLetterList) { Pinyin.toPinyin(it.appName ?: "", "") to it }
    }

    /**
     * 判断是否有缓存
     */
    fun getAppListIfCache(): ArrayList<AppInfo> {
        // If no launcher activity yields an icon, the cache stays empty and every call here
        // queries PackageManager again.
        return if (appInfoListCache.isNotEmpty()) {
            appInfoListCache
        } else {
            loadAllApp()
        }
    }

    /**
     * 加载全部应用
     */
    fun loadAllApp(): ArrayList<AppInfo> {
        val apps = ArrayList<AppInfo>()
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Lists every activity that declares MAIN with the LAUNCHER category, which is what a home
        // screen shows.
        val resInfo = packageManager.queryIntentActivities(mainIntent, 0)
        resInfo.forEach {
            val icon = it.activityInfo.loadIcon(packageManager)
            // Activities with no icon are left out of the list, and so of the pinyin index.
            if (icon != null) {
                val packageNameTemp = it.activityInfo.packageName
                val appNameTemp = it.activityInfo.loadLabel(packageManager).toString()
                val className = it.activityInfo.name
                val cn = ComponentName(packageNameTemp, className)
                val intent = Intent()
                // The intent may be started from a non-Activity context, which needs NEW_TASK to
                // launch an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cn
                val appInfo = AppInfo(packageNameTemp, appNameTemp, intent, icon)
                apps.add(appInfo)
            }
        }
        //赋值
        refreshCache(apps)
        return apps
    }

    /**
     * 在路由表中按名称匹配应用：名称相同优先，否则取相似度大于0.6的最优项
     */
    fun findAppARouterPath(appName: String): AMatchResult<AppInfo>? {
        var matchScore = 0.0f
        var matchValue: AppInfo? = null
        // Keys are unique, so at most one exact hit exists. Once it sets 1.0, the fuzzy branch is
        // skipped for the remaining keys. For example, if "手电" scores 0.8 before "手电筒" is reached,
        // an exact "手电筒" still replaces it with 1.0.
        aRouterMap.forEach { (k, v) ->
            if (appName == k) {
                matchScore = 1.0f
                matchValue = v
            } else {
                if (matchScore < 1.0f) {
                    //进行模糊匹配，目前只做一个最优模糊
                    val score = StrSimilarityUtil.similarityDegree(appName, k)
                    // The bound is strict, so a score of exactly 0.6 is rejected. With equal
                    // scores, the key met first is kept.
                    if (score > 0.6f && score > matchScore) {
                        matchScore = score
                        matchValue = v
                    }
                }
            }
        }
        return if (matchValue != null) {
            val result = AMatchResult<AppInfo>()
            result.t = matchValue
            result.similarity = matchScore
            result
        } else {
            null
        }
    }

    /**
     * 暂时只支持离线检索
     * 1.已在缓存中查找，2.无缓存就加载缓存
     */
    fun findAppByNameV2(appName: String): AMatchResult<AppInfo>? {
        var aMatchResult = findAppByName(appName)
        // The alias lookup is only tried when there is no exact match, and it needs the spoken
        // name itself to be a key of sysAppMatcher, such as "相册".
        if (aMatchResult == null || aMatchResult.similarity < 1) {
            var otherApp: Array<String>? = sysAppMatcher[appName]
            if (otherApp != null && otherApp.isNotEmpty()) {
                // An alias result must beat the direct match's score, not just pass 0.6. If "相册"
                // found nothing directly, an app labelled "图库" matching exactly at 1.0 is taken.
                var optimumMatchScore = aMatchResult?.similarity ?: 0.0f
                for (other in otherApp) {
                    val otherAppMatchResult = findAppByName(other)
                    Log.i("AH", "app name:"+other+",match result: "+otherAppMatchResult?.similarity)
                    if (otherAppMatchResult != null && otherAppMatchResult.similarity > optimumMatchScore) {
                        optimumMatchScore = otherAppMatchResult.similarity
                        // The AppInfo here is the cached object, so its name changes to the spoken
                        // name in the cache as well. Its pinyin key in appInfoLetterList stays as
                        // it was.
                        otherAppMatchResult.t?.appName = appName
                        aMatchResult = otherAppMatchResult
                    }
                }
            }
        }
        return aMatchResult
    }

    /**
     * 暂时只支持离线检索
     * 1.已在缓存中查找，2.无缓存就加载缓存
     */
    fun findAppByName(appName: String): AMatchResult<AppInfo>? {
        // The spoken name's pinyin is used for fuzzy scoring in both branches.
        val nameKey = Pinyin.toPinyin(appName, "")
        var matchScore = 0.0f
        var matchResultApp: AppInfo? = null
        // With an empty cache, the app list is built and searched in a single pass. The exact test
        // compares against the label, and the fuzzy test scores the spoken name's pinyin against
        // the label's pinyin.
        if (appInfoListCache.isEmpty()) {
            val apps = ArrayList<AppInfo>()
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            val resInfo = packageManager.queryIntentActivities(mainIntent, 0)
            for (it in resInfo) {
                val icon = it.activityInfo.loadIcon(packageManager)
                if (icon != null) {
                    val packageNameTemp = it.activityInfo.packageName
                    val appNameTemp = it.activityInfo.loadLabel(packageManager).toString()
                    val className = it.activityInfo.name
                    val cn = ComponentName(packageNameTemp, className)
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cn
                    val appInfo = AppInfo(packageNameTemp, appNameTemp, intent, icon)
                    apps.add(appInfo)

                    val keyPinyin = Pinyin.toPinyin(appNameTemp, "")
                    // 名称相同优先，否则相似匹配
                    if (appName == appNameTemp) {
                        matchScore = 1.0f
                        matchResultApp = appInfo
                    } else {
                        // After an exact hit, later apps are still added to the list but are no
                        // longer scored.
                        if (matchScore < 1.0f) {
                            //进行模糊匹配，目前只做一个最优模糊
                            val score = StrSimilarityUtil.similarityDegree(nameKey, keyPinyin)
                            if (score > 0.6f && score > matchScore) {
                                matchScore = score
                                matchResultApp = appInfo
                            }
                        }
                    }
                }

            }
            //赋值
            refreshCache(apps)
        } else {
            // In this branch, both the exact and the fuzzy tests compare against the cached pinyin
            // key k. The fuzzy test still runs after a 1.0 score, but it can only replace the
            // match with a score above the current best.
            appInfoLetterList.forEach { (k, v) ->
                if (appName == k) {
                    matchScore = 1.0f
                    matchResultApp = v
                } else {
                    //进行模糊匹配，目前只做一个最优模糊
                    val score = StrSimilarityUtil.similarityDegree(nameKey, k)
                    if (score > 0.6f && score > matchScore) {
                        matchScore = score
                        matchResultApp = v
                    }
                }
            }
        }
        // Returns null when nothing matched exactly and no score exceeded 0.6.
        return if (matchResultApp != null) {
            val result = AMatchResult<AppInfo>()
            result.t = matchResultApp
            result.similarity = matchScore
            result
        } else {
            null
        }
    }

}
