/*
 * Builds a ViewPager of news channels with a tab strip. onCreateView reads an optional parentId,
 * registers on EventBus and requests the category list for that parent, or the top level if there
 * is none. loadSuccess parses the reply, and notifui builds a leading "全部" tab followed by one tab
 * per category. Categories without a parentId become nested NewsFragments that carry their own id
 * as parentId, so the same class then fetches and shows that category's children; all other
 * categories become NewsListFragments. A List<ManageChannel> posted on EventBus rebuilds the tabs
 * through reSetTabLayout.
 */
package cn.org.beldavio.mobile.desktop.activity.news;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.ChannelsAdapter;
import cn.org.beldavio.mobile.desktop.bean.ManageChannel;
import cn.org.beldavio.mobile.desktop.bean.cmsFlagBean;
import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends Fragment implements BaseLoadListener<String> {

    private View view;
    private List<ManageChannel> allChannelList;
    private List<Fragment> newsFragmentList = new ArrayList<>();
    private List<String> tabNameList = new ArrayList<>();
    TabLayout channelTab;
    ViewPager viewPager;
    private AppBarLayout appBarLayout;
    /**
     * This is the action NewsListFragment.ScrollListener broadcasts on each scroll, with a
     * "direction" extra of "up" or "down".
     */
    public static final String FILTER = "com.zmt.e_read.broadCast.adjustNewsFab";
    public static final String ALLCHANNELLIST = "allChannelList";
    FloatingActionButton fab;
    /**
     * EXTRA_ID and EXTRA_PARENT_ID hold the same key, "parentId". That is also the key notifui
     * writes for nested fragments, so either constant reads it.
     */
    public static final String EXTRA_ID = "parentId";
    private String parentId;
    public static final String EXTRA_PARENT_ID = "parentId";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);

        channelTab = view.findViewById(R.id.channelTab);
        viewPager = view.findViewById(R.id.viewPager);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        fab = view.findViewById(R.id.fab);
        // This must run before initViews, because getflagList chooses its query by parentId.
        getArgumentsData();

        initViews();
        return view;
    }

    private void getArgumentsData() {
        if (getArguments() != null) {
            parentId = getArguments().getString(EXTRA_PARENT_ID);
        }
    }

    public void onClick() {
    }

    private List<cmsFlagBean.DataBean> userChannelList;

    private void getflagList() {

        // An empty parentId asks for top-level categories; otherwise only that parent's children
        // are requested. Both ask for page 1 with size 100, and the "flaglist" flag comes back in
        // loadSuccess.
        if (TextUtils.isEmpty(parentId)) {
            OKGoHttpRequest.OKGet(this, "https://api.newsportal.example/cmsCategory4App/list?", ParamsUtil.Companion.appendCmsId("index=1&size=100"), "flaglist");
        } else {
            OKGoHttpRequest.OKGet(this, "https://api.newsportal.example/cmsCategory4App/list?", ParamsUtil.Companion.appendCmsId("index=1&size=100&parentId=" + parentId), "flaglist");
        }
    }

    public void initViews() {

        // Registration lasts until onDestroyView, which unregisters. While registered, a posted
        // channel list reaches onMessageEvent.
        EventBus.getDefault().register(this);
        getflagList();
    }

    private void notifui(cmsFlagBean cmsFlagBean) {
        // Fresh lists give each build its own page set, so pages from an earlier build are not
        // mixed in.
        newsFragmentList = new ArrayList<>();
        tabNameList = new ArrayList<>();

        channelTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The first page always has isParent set, which makes NewsListFragment add "all=1" to its
        // request. A nested fragment scopes this page to its parentId, while the top level uses
        // category "0".
        if (!TextUtils.isEmpty(parentId)) {
            NewsListFragment newsListFragment = new NewsListFragment();
            Bundle extra = new Bundle();
            extra.putString("CHANNEL_ID", parentId);
            extra.putString("CHANNEL_NAME", "全部");
            extra.putString("CHANNEL_STYLE", "0");
            extra.putBoolean("isParent", true);
            newsListFragment.setArguments(extra);
            newsFragmentList.add(newsListFragment);
            tabNameList.add("全部");
            channelTab.addTab(channelTab.newTab().setText("全部"));
        } else {
            NewsListFragment newsListFragment = new NewsListFragment();
            Bundle extra = new Bundle();
            extra.putString("CHANNEL_ID", "0");
            extra.putString("CHANNEL_NAME", "全部");
            extra.putString("CHANNEL_STYLE", "0");
            extra.putBoolean("isParent", true);
            newsListFragment.setArguments(extra);
            newsFragmentList.add(newsListFragment);
            tabNameList.add("全部");
            channelTab.addTab(channelTab.newTab().setText("全部"));
        }

        for (int x = 0; x < cmsFlagBean.getData().size(); x++) {

            cmsFlagBean.DataBean dataBean = cmsFlagBean.getData().get(x);
            // Top-level items get a nested NewsFragment with parentId set to the item's id. That
            // nested fragment requests the item's children, and any child carrying a parentId
            // becomes a plain list page there.
            if (TextUtils.isEmpty(dataBean.getParentId())) {

                NewsFragment fragment = new NewsFragment();
                Bundle extra = new Bundle();
                extra.putString("parentId", dataBean.getId());
                fragment.setArguments(extra);
                newsFragmentList.add(fragment);
                tabNameList.add(dataBean.getTitle());
                channelTab.addTab(channelTab.newTab().setText(dataBean.getTitle()));

            } else {

                NewsListFragment newsListFragment = new NewsListFragment();
                Bundle extra = new Bundle();
                extra.putString("CHANNEL_ID", cmsFlagBean.getData().get(x).getId());
                extra.putString("CHANNEL_NAME", cmsFlagBean.getData().get(x).getTitle());
                // The style is the item's position plus one: the item at x=2 gets "3", and the
                // leading page uses "0".
                extra.putString("CHANNEL_STYLE", "" + (x + 1));
                newsListFragment.setArguments(extra);
                newsFragmentList.add(newsListFragment);
                tabNameList.add(dataBean.getTitle());
                channelTab.addTab(channelTab.newTab().setText(dataBean.getTitle()));

            }
        }

        // Pages live inside this fragment, so the child fragment manager owns them.
        // setupWithViewPager then clears the tabs added above and recreates them from the adapter.
        ChannelsAdapter channelsAdapter = new ChannelsAdapter(getChildFragmentManager(), tabNameList, newsFragmentList);
        viewPager.setAdapter(channelsAdapter);
        channelTab.setupWithViewPager(viewPager);

        // A nested fragment whose parent has no children ends up with only the "全部" page (size 1),
        // so its app bar is hidden. Otherwise a nested bar gets 1dp of elevation and the top-level
        // bar 4dp; setElevation needs API 21.
        if (!TextUtils.isEmpty(parentId)) {

            if (tabNameList.size() == 1) {
                appBarLayout.setVisibility(View.GONE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    appBarLayout.setElevation(getResources().getDimensionPixelOffset(R.dimen.dp_1));
                }
            }


        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setElevation(getResources().getDimensionPixelOffset(R.dimen.dp_4));
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the pages from a posted channel list. The loop starts at index 1, so element 0 is
     * skipped, and it stops at the first entry of type "allChannelText". For example, [a, b, c,
     * marker, d] yields tabs b and c. No "全部" page is added here.
     */
    public void reSetTabLayout(List<ManageChannel> allChannelList) {
        newsFragmentList.clear();
        tabNameList.clear();
        for (int i = 1; i < allChannelList.size(); i++) {
            NewsListFragment newsListFragment = new NewsListFragment();
            ManageChannel allChannelBean = allChannelList.get(i);

            if (allChannelBean.getType().equals("allChannelText")) {
                break;
            }

            Bundle extra = new Bundle();
            extra.putString("CHANNEL_ID", allChannelBean.getId());
            extra.putString("CHANNEL_NAME", allChannelBean.getName());
            extra.putString("CHANNEL_STYLE", allChannelBean.getStyle());
            newsListFragment.setArguments(extra);
            newsFragmentList.add(newsListFragment);
            tabNameList.add(allChannelBean.getName());
            channelTab.addTab(channelTab.newTab().setText(allChannelBean.getName()));
        }
        ChannelsAdapter channelsAdapter = new ChannelsAdapter(getChildFragmentManager(), tabNameList, newsFragmentList);
        viewPager.setAdapter(channelsAdapter);
        channelTab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initViews, so a destroyed view gets
        // no more channel events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadSuccess(String result, String flag) {
        // Tabs are only built when the code is "0" and the fragment is still attached. Any other
        // code leaves the fragment without tabs and shows no message.
        cmsFlagBean cmsFlagBean = JSON.parseObject(result, cmsFlagBean.class);
        // notifui uses getChildFragmentManager and getResources, which need an attached fragment;
        // the isAdded check guards them.
        if (cmsFlagBean.getCode().equals("0") && isAdded()) {
            notifui(cmsFlagBean);
        }

    }

    @Override
    public void loadFailure(String msg) {
        // On failure the tabs stay as they were and only a toast shows the message.
        RxToast.showToast(msg);
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadStart() {

    }

    /**
     * POSTING runs this on the poster's thread, and reSetTabLayout changes views, so the list must
     * be posted from the main thread. A null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(List<ManageChannel> allChannelList) {
        if (allChannelList != null) {
            this.allChannelList = allChannelList;
            reSetTabLayout(allChannelList);
        }

    }
}
