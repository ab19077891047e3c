package cn.org.beldavio.healthhut.ui

import android.os.Bundle
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * A ViewPager page that is told when the user sees it: onFirstVisible the first time, onVisible each time
 * after, onHide when another page takes its place. bindUntilEvent(FragmentEvent) comes from RxFragment.
 */
open class BaseFragment : RxFragment() {
    private var viewReady = false
    private var seen = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewReady = true
        if (userVisibleHint) {
            shown()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!viewReady) {
            return
        }
        if (isVisibleToUser) {
            shown()
        } else {
            onHide()
        }
    }

    private fun shown() {
        if (seen) {
            onVisible()
        } else {
            seen = true
            onFirstVisible()
        }
    }

    open fun onFirstVisible() {
    }

    open fun onVisible() {
    }

    open fun onHide() {
    }
}
