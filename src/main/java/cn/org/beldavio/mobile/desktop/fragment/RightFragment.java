/*
 * Hosts a two-page pager that switches between an apps page and a tools page, with two text tabs
 * above it acting as a segmented control. onCreateView inflates the layout and calls initView,
 * which wires the tab clicks and builds the pager. Tab clicks only move the pager; the page-change
 * listener then recolours both tabs, swaps their backgrounds and tells the host activity which
 * page is showing. currIndex carries the previously selected page from one callback to the next,
 * and onHomeKeyClick lets the host return to the first page.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.DesktopMainActivity;
import cn.org.beldavio.mobile.desktop.adapter.MyFragmentPagerAdapter;
import cn.org.beldavio.mobile.desktop.weight.NoScrollViewPager;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

/**
 * Describe: 应用界面
 */
@Route(path = "/right/rightfrag")
public class RightFragment extends BaseFragment implements IService {

    public static final int NUM = 2;
    private NoScrollViewPager mPager;
    private ArrayList<Fragment> fragmentsList;

    /**
     * Index of the last page handled by onPageSelected, starting at 0 to match the first page
     * shown; it decides whose tab text is reset to white on the next change.
     */
    private int currIndex = 0;
    private int bottomLineWidth;

    private TextView tvTabNew;
    private TextView tvTabHot;
    Fragment home1;
    Fragment home2;

    private Resources resources;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.desktop_right_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Any orientation change, landscape or portrait, recreates the host activity, so this fragment
     * and its pager are rebuilt for the new configuration rather than adjusted in place.
     */
    @Override
    @SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            getActivity().recreate();
        } else {
            getActivity().recreate();
        }
    }
    /**
     * Runs on the freshly inflated view; resources is assigned before InitViewPager so it is ready
     * for any page-change callback, which reads it to recolour the tabs.
     */
    private void initView(View view) {
        tvTabNew = (TextView) view.findViewById(R.id.tv_tab_1);
        tvTabHot = (TextView) view.findViewById(R.id.tv_tab_2);
        tvTabNew.setOnClickListener(new MyOnClickListener(0));
        tvTabHot.setOnClickListener(new MyOnClickListener(1));
        resources = getResources();
        InitViewPager(view);
        // Gives the second tab the white, unselected text colour for the initial first page; the
        // first tab keeps its layout colour until a page change sets it.
        tvTabHot.setTextColor(resources.getColor(R.color.white));
    }

    /**
     * 初始化viewpager
     */
    private void InitViewPager(View view) {
        // The order of pages in fragmentsList fixes the indices used everywhere else: 0 is
        // AppsFragment and 1 is ToolFragment, matching the tab listeners built with 0 and 1 and
        // the cases in onPageSelected.
        mPager = (NoScrollViewPager) view.findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();
        home1 = new AppsFragment();
        home2 = new ToolFragment();
        fragmentsList.add(home1);
        fragmentsList.add(home2);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);
    }
    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    };


    @Override
    public void init(Context context) {

    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Casts the host to DesktopMainActivity, so this fragment must live in that activity or a
         * ClassCastException is thrown. Example: moving from page 0 to page 1 finds currIndex 0,
         * so it whitens the first tab's text, blackens the second's, swaps in the left-unselected
         * and right-selected backgrounds, then stores 1 in currIndex.
         */
        @Override
        public void onPageSelected(int arg0) {
            ((DesktopMainActivity)getActivity()).onRightPageSelect(arg0);
            // 改变字体颜色
            switch (arg0) {
                case 0:
                    if (currIndex == 1 || currIndex == 2) {
                        tvTabHot.setTextColor(resources.getColor(R.color.white));
                    }
                    tvTabNew.setTextColor(resources.getColor(R.color.black));
                    tvTabNew.setBackgroundResource(R.drawable.shape_app_tool_indicator_left_selected);
                    tvTabHot.setBackgroundResource(R.drawable.shape_app_tool_indicator_right_unselect);
                    break;
                case 1:
                    if (currIndex == 0 || currIndex == 2) {
                        tvTabNew.setTextColor(resources.getColor(R.color.white));
                    }
                    tvTabHot.setTextColor(resources.getColor(R.color.black));
                    tvTabNew.setBackgroundResource(R.drawable.shape_app_tool_indicator_left_unselect);
                    tvTabHot.setBackgroundResource(R.drawable.shape_app_tool_indicator_right_selected);
                    break;
            }
            // Stored last so that the next call compares against the page being left.
            currIndex = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Logs whatever is passed in; a null argument throws a NullPointerException from toString.
     */
    @Override
    public void IData(Object o) {
        RxLogTool.d(" right "+o.toString());
    }

    /**
     * mPager is set only once onCreateView has run, so the null check stops a Home press before
     * the view exists from failing; after that it returns to the apps page.
     */
    public void onHomeKeyClick() {
        if (mPager != null) {
            mPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
