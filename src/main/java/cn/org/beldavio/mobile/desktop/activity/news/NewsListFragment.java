/*
 * Shows one channel's news as a paged list. onCreateView reads the channel arguments, shows the
 * loading view, requests page start with 20 rows, and registers a local receiver that scrolls to
 * the top when FILTER is broadcast. loadSuccess replaces or appends listBeans, and initRecycleview
 * then attaches or refreshes the NewsAdapter. A tap opens NewsContent or views the item's
 * reference URL. While the list scrolls, ScrollListener broadcasts the direction on
 * NewsFragment.FILTER.
 */
package cn.org.beldavio.mobile.desktop.activity.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.LoadingView;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.NewsAdapter;
import cn.org.beldavio.mobile.desktop.adapter.OnItemClickListener;
import cn.org.beldavio.mobile.desktop.bean.News;
import cn.org.beldavio.mobile.desktop.bean.cmfListBean;
import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Fragment implements  OnItemClickListener, BaseLoadListener<String> {
    private View view;
    private String channelType = "";
    private String channelID = "";
    private String url = "";
    private boolean isParent = false;
    /**
     * When true, the next successful response is appended and the adapter is only notified. When
     * false, the list is replaced. Pull-to-refresh sets it to false.
     */
    private boolean loading = false;
    /**
     * This is the 1-based page sent as "index"; refresh resets it to 1.
     */
    private int start = 1;
    private LinearLayoutManager manager;

    private LoadingView loadingView;
    public static final String FILTER = "com.zmt.e_read.broadCast.newsToTop";
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private List<News> newsList;
    private NewsAdapter newsAdapter;
    private List<cmfListBean.DataBean.RowsBean> listBeans = new ArrayList<>();
    private BroadcastReceiver toTopReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_list, container, false);
        // The views must exist before the showLoading call below and before any response arrives.
        initViews(view);

        Bundle bundle = getArguments();

        // Without arguments, channelID stays "" and isParent stays false, so the request is sent
        // with an empty categoryId.
        if (bundle != null) {
            channelType = bundle.getString("CHANNEL_STYLE");
            channelID = bundle.getString("CHANNEL_ID");
            isParent = bundle.getBoolean("isParent");
        }

        loadingView.showLoading(getString(R.string.loading));
        getnewsList();

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FILTER);
        // Each live list page has its own receiver, so one FILTER broadcast scrolls every page
        // that still has a view back to the top.
        toTopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recyclerView.smoothScrollToPosition(0);
            }
        };
        localBroadcastManager.registerReceiver(toTopReceiver, intentFilter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset keep unregisterReceiver from running twice for the same
        // receiver.
        if (toTopReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(toTopReceiver);
            toTopReceiver = null;
        }
        super.onDestroyView();
    }

    private void getnewsList() {

        // With start=1, channelID "0" and isParent true, the query is
        // "index=1&size=20&categoryId=0&all=1" before appendCmsId. Without isParent, "&all=1" is
        // left off.
        if (isParent) {
            OKGoHttpRequest.OKGet(this, "https://api.newsportal.example/cmsContent4App/list?", ParamsUtil.Companion.appendCmsId("index=" + start + "&size=20&categoryId=" + channelID + "&all=1"), "list");
        } else {
            OKGoHttpRequest.OKGet(this, "https://api.newsportal.example/cmsContent4App/list?", ParamsUtil.Companion.appendCmsId("index=" + start + "&size=20&categoryId=" + channelID), "list");
        }

    }

    private void initRecycleview(List<cmfListBean.DataBean.RowsBean> data) {


        // The adapter is built once, on the first successful load, and reused afterwards. The
        // click listener is added only at that moment.
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(getContext(), data, this);
            newsAdapter.addOnItemClickListener(this);
        }
        // Appending keeps the attached adapter and just notifies it. Otherwise the adapter is set
        // on the RecyclerView and the refresh spinner stops.
        if (loading) {
            loading = false;
            newsAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(newsAdapter);
            swipeRefreshLayout.setRefreshing(false);
        }


    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap on an empty list or at a position past the end does nothing.
        if (listBeans.size() == 0) {

        } else {
            if (listBeans.size() > position) {

                // A reference of 0 opens the article inside the app and passes its id and title.
                // Any other value hands referenceUrl to ACTION_VIEW, so whichever installed app
                // claims that URI opens it.
                if (listBeans.get(position).getReference() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", listBeans.get(position).getId());
                    intent.putExtra("title", listBeans.get(position).getTitle());
                    intent.setClass(BaseApplication.getContext(), NewsContent.class);
                    startActivity(intent);
                } else {
                    Uri myUri = Uri.parse(listBeans.get(position).getReferenceUrl());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(myUri);
                    getActivity().startActivity(intent);
                }

            }
        }
    }

    @Override
    public void loadSuccess(String result, String flag) {
        // A list that arrives after the page was left is dropped: getString needs an attached fragment.
        if (!isAdded()) {
            return;
        }

        cmfListBean cmfListBean = JSON.parseObject(result, cmfListBean.class);
        // A code other than "0" leaves listBeans as it was. The spinner and loading-view updates
        // below still run.
        if (cmfListBean.getCode().equals("0")) {

            // A fresh load clears the old rows first; an append keeps them and adds the new ones
            // after.
            if (!loading) {
                listBeans.clear();
            }

            for (int x = 0; x < cmfListBean.getData().getRows().size(); x++) {
                listBeans.add(cmfListBean.getData().getRows().get(x));

            }
            initRecycleview(listBeans);

        }


        // This runs for every parsed reply. A refresh that returns an error code while 20 old rows
        // remain keeps showing those rows; an empty list shows the no-data message.
        swipeRefreshLayout.setRefreshing(false);
        if (listBeans == null || listBeans.isEmpty()) {
            loadingView.showError(getString(R.string.no_data));
        } else {
            loadingView.showContent();
        }

    }

    @Override
    public void loadFailure(String msg) {
        // The failure message is shown twice, as a toast and in the loading view, and the spinner
        // is stopped.
        RxToast.showToast(msg);
        swipeRefreshLayout.setRefreshing(false);
        loadingView.showError(msg);
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadStart() {

    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        newsList = new ArrayList<>();
        // This is a vertical, non-reversed layout. ScrollListener reads the same manager.
        manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new ScrollListener());
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.windowBackground));
        // A pull resets paging to page 1 and turns off append mode, so the reply replaces the
        // list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = false;
                start = 1;
                getnewsList();
            }
        });

    }

    /**
     * RecyclerView also calls onScrolled with dy 0 after some layout passes, and that case is sent
     * as "down". Only dy greater than 0 is sent as "up".
     */
    public class ScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            Intent intent = new Intent();
            intent.setAction(NewsFragment.FILTER);
            if (dy > 0) {
                intent.putExtra("direction", "up");
            } else {
                intent.putExtra("direction", "down");
            }

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            localBroadcastManager.sendBroadcast(intent);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int totalItemCount = manager.getItemCount();
            int lastVisibleItem = manager.findLastVisibleItemPosition();
        }
    };


}
