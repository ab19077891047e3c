/*
 * Shows the order list as six tabs over a view pager, with one OrderFragment per index 0 to 5,
 * paired by position with six tab titles. onCreate injects the routed starting tab, builds the
 * titles, styles the indicator and wraps the pager, then hands both lists to DefaultTabAdapter.
 * These steps must run in that order, because setAdapter reads the injected index, the titles and
 * the pager wrapper that the earlier steps create.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.order.DefaultTabAdapter
import cn.org.beldavio.mobile.desktop.adapter.order.TabMenu

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener

import kotlinx.android.synthetic.main.activity_order_tab.*

import kotlin.jvm.JvmField

/**
 * 订单列表
 */
@Route(path = OrderTabActivity.AROUTER_PATH)
class OrderTabActivity : BaseActivity() {

    /**
     * Starting tab index, read from the "defaultItem" extra; it stays 0, the first tab, when the
     * extra is absent.
     */
    @Autowired(name = EXTRA_DEFAULT_ITEM)
    @JvmField
    var defaultCurrentItem: Int = 0

    /**
     * Built when the activity object is constructed, before onCreate runs; the fragment at
     * position i must match the title at position i in tabMenus.
     */
    private var fragments= arrayListOf<Fragment>(
            OrderFragment.getOrderFragment(0),
            OrderFragment.getOrderFragment(1),
            OrderFragment.getOrderFragment(2),
            OrderFragment.getOrderFragment(3),
            OrderFragment.getOrderFragment(4),
            OrderFragment.getOrderFragment(5)
    )

    private lateinit var indicatorViewPager: IndicatorViewPager

    private lateinit var tabMenus: ArrayList<TabMenu>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_tab)
        // Must run before setAdapter, which reads defaultCurrentItem.
        ARouter.getInstance().inject(this)

        initData()
        initView()
        setAdapter()
    }

    private fun initData() {
        tabMenus = arrayListOf(
                TabMenu(getString(R.string.str_order_all)),
                TabMenu(getString(R.string.str_order_wait_pay)),
                TabMenu(getString(R.string.str_order_wait_service)),
                TabMenu(getString(R.string.str_order_status_service_ing)),
                TabMenu(getString(R.string.str_order_complete)),
                TabMenu(getString(R.string.str_order_shouhou))
        )
    }

    private fun initView() {
        val resources = resources

        titleBar.setTitle(resources.getString(R.string.str_my_order))
        titleBar.setBackVisible(true, View.OnClickListener {
            finish()
        })

        indicator.setOnTransitionListener(OnTransitionTextListener().setColor(
                resources.getColor(R.color.tab_menu_selected_text_color),
                resources.getColor(R.color.tab_menu_normal_text_color))
                .setSizeId(getApplicationContext(), R.dimen.sp_16, R.dimen.sp_16))
        // Slide bar under the selected tab, drawn in the window background color, with its height
        // taken from the dimension dp_2.
        indicator.setScrollBar(ColorBar(getApplicationContext(), resources.getColor(R.color.windowBackground), resources.getDimensionPixelOffset(R.dimen.dp_2)))

        indicatorViewPager = IndicatorViewPager(indicator, viewPager)
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        viewPager.offscreenPageLimit = 2
    }

    private fun setAdapter() {
        indicatorViewPager.adapter = DefaultTabAdapter(tabMenus, fragments, supportFragmentManager)
        // Jumps to the starting tab without a scroll animation; for example, PaySuccessActivity
        // passes 2, which opens the third tab.
        indicatorViewPager.setCurrentItem(defaultCurrentItem, false)
    }

    companion object {
        const val AROUTER_PATH = "/launcher/orderTabActivity"
        const val EXTRA_DEFAULT_ITEM = "defaultItem"
    }
}
