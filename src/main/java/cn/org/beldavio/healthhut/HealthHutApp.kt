/*
 * Keeps one lazily built, app-wide instance that holds an Android Context and the RxBleClient
 * created from it, so init must run before getRxClient.
 */
package cn.org.beldavio.healthhut

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient

class HealthHutApp private constructor() {
    private var context: Context? = null
    private var rxBleClient: RxBleClient? = null

    companion object {
        val instance by lazy { HealthHutApp() }
    }

    fun init(context: Context) {
        this.context = context
        createRxBleClient()
    }

    private fun createRxBleClient() {
        rxBleClient = RxBleClient.create(context!!)
        RxBleClient.setLogLevel(3)
    }

    /**
     * Builds the client on demand if it is missing; that path throws if init never stored a
     * context, because creation dereferences it with !!.
     */
    fun getRxClient(): RxBleClient {
        if (rxBleClient == null) {
            createRxBleClient()
        }

        return rxBleClient!!
    }

}
