/*
 * Callbacks for activity lifecycle stages, each given a JumpBean that may be null.
 */
package cn.org.beldavio.push

import cn.org.beldavio.push.bean.JumpBean

interface PushLifecycleListener {
    fun onActivityCreated(info: JumpBean?)

    fun onActivityResumed(info: JumpBean?)
    fun onActivityStopped(info: JumpBean?)
    fun onActivityDestroyed(info: JumpBean?)
}
