/*
 * Looks up the ConnectivityManager on each call; with no active network the null check gives
 * false.
 */
package cn.org.beldavio.push.util

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    /**
     * True when the active network is connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
