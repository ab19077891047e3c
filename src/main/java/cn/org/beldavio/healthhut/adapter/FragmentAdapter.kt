/*
 * Feeds a fixed array of BLE fragments to a pager: the page count is the array length, and each
 * position returns the fragment at that index.
 */
package cn.org.beldavio.healthhut.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import cn.org.beldavio.healthhut.ui.BaseBleFragment

class FragmentAdapter(var fragments: Array<BaseBleFragment>, supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {
    /**
     * Position must lie in 0 until fragments.size, or the array access throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    private var inflater: LayoutInflater? = null
    
}
