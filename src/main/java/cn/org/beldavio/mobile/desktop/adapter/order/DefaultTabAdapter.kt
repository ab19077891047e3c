/*
 * Supplies the tabs and pages for an indicator view pager, pairing each title in tabMenus with the
 * fragment at the same index in fragments. The pager asks for a tab view, a page and the count by
 * position, so both lists must stay in the same order.
 */
package cn.org.beldavio.mobile.desktop.adapter.order

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.org.beldavio.mobile.desktop.R

import com.shizhefei.view.indicator.IndicatorViewPager

import java.util.ArrayList

class DefaultTabAdapter(
        var tabMenus: ArrayList<TabMenu>,
        var fragments: ArrayList<Fragment>,
        fragmentManager: FragmentManager
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        // A recycled tab view is reused; only a fresh one is inflated. The cast below needs the
        // layout's root to be a TextView.
        val view = convertView
                ?: LayoutInflater.from(container?.context).inflate(R.layout.item_default_tab_menu, container, false)
        (view as TextView).text = tabMenus[position].title
        return view
    }

    override fun getFragmentForPage(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The count comes from fragments alone, so tabMenus needs at least as many entries or
        // getViewForTab fails on the missing index.
        return fragments.size
    }
}
