/*
 * Shows the user's activities in four swipeable tabs, one list fragment per activity status, under
 * a title bar whose back button closes the screen. onCreate inflates the layout, lets ARouter fill
 * defaultCurrentItem from the launching intent, builds the tab titles, links the indicator to the
 * ViewPager, and then hands titles and fragments to the adapter and selects the starting tab. The
 * lateinit fields are assigned in that order, so setAdapter has to run last.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.order.DefaultTabAdapter
import cn.org.beldavio.mobile.desktop.adapter.order.TabMenu
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener

import kotlinx.android.synthetic.main.activity_order_tab.*

import kotlin.jvm.JvmField

/**
 * 活动列表Tab页
 */
@Route(path = ActivityTabActivity.AROUTER_PATH)
public class ActivityTabActivity : BaseActivity() {
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var tabMenus: ArrayList<TabMenu>
    /**
     * Four fragments, one per status; the order must match the titles in initData, since both
     * lists go to the adapter together.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf<Fragment>(
            ActivityFragment.getActivityFragment(ActivityInfo.STATUS_WAIT_PAY),
            ActivityFragment.getActivityFragment(ActivityInfo.STATUS_ALREADY_SIGN_UP),
            ActivityFragment.getActivityFragment(ActivityInfo.STATUS_RETURN),
            ActivityFragment.getActivityFragment(ActivityInfo.STATUS_HISTORY))
    /**
     * Index of the tab shown first, 0 unless the intent carries the extra; values 0 to 3 match the
     * four tabs, for example 1 opens the already-signed-up list.
     */
    @Autowired(name = EXTRA_DEFAULT_ITEM)
    @JvmField
    var defaultCurrentItem: Int = 0

    companion object {
        const val AROUTER_PATH = "/launcher/activityTabActivity"
        const val EXTRA_DEFAULT_ITEM = "defaultItem"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_tab)
        // Must come before setAdapter, which reads the injected defaultCurrentItem.
        ARouter.getInstance().inject(this)
        initData()
        initView()
        setAdapter()
    }

    private fun initData() {
        // Titles in the same order as fragments: waiting for payment, signed up, returned, closed.
        tabMenus = arrayListOf(
                TabMenu(getString(R.string.str_order_wait_pay)),
                TabMenu(getString(R.string.str_activity_already_sign_up)),
                TabMenu(getString(R.string.str_activity_return)),
                TabMenu(getString(R.string.str_already_close)))
    }

    private fun initView() {
        val resources = resources
        titleBar.setTitle(resources.getString(R.string.str_my_activities))
        titleBar.setBackVisible(true, View.OnClickListener { finish() })
        indicator.setOnTransitionListener(OnTransitionTextListener().setColor(
                resources.getColor(R.color.tab_menu_selected_text_color),
                resources.getColor(R.color.tab_menu_normal_text_color)).setSizeId(applicationContext, R.dimen.sp_16, R.dimen.sp_16)
        )
        indicator.setScrollBar(ColorBar(applicationContext, resources.getColor(R.color.windowBackground),
                getResources().getDimensionPixelOffset(R.dimen.dp_2)))
        indicatorViewPager = IndicatorViewPager(indicator, viewPager)
        // ViewPager keeps two pages on each side of the current one alive, so from tab 0 tabs 1
        // and 2 stay built.
        viewPager.offscreenPageLimit = 2
    }

    private fun setAdapter() {
        indicatorViewPager.setAdapter(DefaultTabAdapter(tabMenus, fragments, supportFragmentManager))
        // Passing false switches to the starting tab without a scroll.
        indicatorViewPager.setCurrentItem(defaultCurrentItem, false)
    }
}
