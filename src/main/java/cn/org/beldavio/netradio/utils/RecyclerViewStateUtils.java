/*
 * Manages a LoadingFooter at the end of a RecyclerView that uses
 * HeaderAndFooterRecyclerViewAdapter; any other adapter is left alone. The activity-aware setter
 * can create and add the footer and scrolls to it. The two-argument setter and the getter only act
 * on a footer that already exists, and the getter reports Normal when there is none. Every path
 * assumes any footer in the adapter is a LoadingFooter.
 */
package cn.org.beldavio.netradio.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.org.beldavio.netradio.weight.LoadingFooter;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

public class RecyclerViewStateUtils {

    /**
     * 设置FootView状态
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int limit, LoadingFooter.State
            state, View.OnClickListener loadMoreListener) {
        // Skips all work while the activity is finishing, so no footer view is built on a closing
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        //只有HeaderAndFooterRecyclerViewAdapter 才有状态可言
        if (outerAdapter != null && outerAdapter instanceof
                HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter)
                    outerAdapter;
            //如果内部列表的条目数小于limit,就不显示FootView
            if (headerAndFooterAdapter.getInnerAdapter().getItemCount() < limit) {
                //不满一屏幕,不显示布局
                return;
            }
            if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterAdapter.getFooterView();
                footerView.setState(state);
                // The retry listener is attached only for NetWorkError; other states leave any
                // listener set earlier in place.
                if (state == LoadingFooter.State.NetWorkError) {
                    footerView.setOnClickListener(loadMoreListener);
                }
                // Scrolls to the last adapter position, which is the footer, so the new state is
                // visible.
                recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);
            } else {
                LoadingFooter footerView = new LoadingFooter(activity);
                footerView.setState(state);
                if (state == LoadingFooter.State.NetWorkError) {
                    footerView.setOnClickListener(loadMoreListener);
                }
                headerAndFooterAdapter.addFooterView(footerView);
                recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 获取FootView状态
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof
                HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter)
                    outerAdapter;
            if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterAdapter.getFooterView();
                return footerView.getState();
            }
        }
        // Normal is returned both when the adapter is not a header/footer adapter and when it has
        // no footer yet.
        return LoadingFooter.State.Normal;
    }

    /**
     * 设置FootView状态
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        //只有HeaderAndFooterRecyclerViewAdapter 才有状态可言
        if (outerAdapter != null && outerAdapter instanceof
                HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter)
                    outerAdapter;
            // Unlike the activity-aware overload, this one never adds a footer, ignores item
            // count, and does not scroll.
            if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterAdapter.getFooterView();
                footerView.setState(state);
            }
        }
    }

}
