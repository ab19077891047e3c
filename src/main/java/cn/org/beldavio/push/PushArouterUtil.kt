package cn.org.beldavio.push

import com.alibaba.android.arouter.facade.Postcard

/**
 * Puts a push message's params on an ARouter postcard, the same value types that PushIntentUtil puts on an
 * Intent; other types are skipped.
 */
object PushArouterUtil {

    fun fillParams(postcard: Postcard, params: Map<String, *>?) {
        params?.forEach { (key, v) ->
            when (v) {
                is String -> postcard.withString(key, v)
                is Boolean -> postcard.withBoolean(key, v)
                is Int -> postcard.withInt(key, v)
                is Double -> postcard.withDouble(key, v)
            }
        }
    }
}
