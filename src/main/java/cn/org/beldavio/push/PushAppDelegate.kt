/*
 * Keeps one delegate, created on the first read of instance, that stores and logs the Application
 * passed to init.
 */
package cn.org.beldavio.push

import android.app.Application
import android.util.Log

class PushAppDelegate private constructor() {
    /**
     * Null until init runs.
     */
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        Log.i("PushAppDelegate", "push app delegate on create: $application")
    }

    companion object {
        private var pushAppDelegate: PushAppDelegate? = null

        val instance: PushAppDelegate
            get() {
                // Created once, then reused by every later read.
                if (pushAppDelegate == null) {
                    pushAppDelegate = PushAppDelegate()
                }
                return  pushAppDelegate!!
            }
    }
}
