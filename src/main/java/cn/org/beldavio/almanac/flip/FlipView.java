/*
 * Shows one page of a ListAdapter at a time, asking the adapter for each page view and offering
 * the current view back for reuse. Every path that changes the page (setAdapter, the data
 * observer, setEmptyView and smoothFlipTo) goes through showPage. showPage also swaps in the empty
 * view when the adapter has no pages. Touch handling takes vertical drags past the paging slop and
 * turns their direction into a flip of one page. A flip past either end goes to the over-flip
 * listener instead. Only smoothFlipTo notifies the flip listener.
 */
package cn.org.beldavio.almanac.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Shows one page of a ListAdapter at a time. A vertical swipe flips to the next page (up) or the previous
 * page (down); a swipe past the first or last page is reported as an over-flip.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance,
                        float flipDistancePerPage);
    }

    private final int touchSlop;
    private ListAdapter adapter;
    private int currentPage;
    private View pageView;
    private View emptyView;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;
    private OverFlipMode overFlipMode = OverFlipMode.GLOW;
    private float downY;

    /**
     * Keeps currentPage in range when the data changes. On page 4 of 5, a drop to 3 pages shows
     * page 2. With 0 pages, min gives -1, max lifts it to 0, and showPage shows the empty state.
     * The flip listener is not told.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.max(0, Math.min(currentPage, getPageCount() - 1)));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /** Shows the adapter's first page. */
    public void setAdapter(ListAdapter adapter) {
        // The old adapter stops notifying this view before the new one starts, so only one
        // adapter's changes reach the observer.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showPage(0);
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        onFlipListener = listener;
    }

    public void setOnOverFlipListener(OnOverFlipListener listener) {
        onOverFlipListener = listener;
    }

    public void setOverFlipMode(OverFlipMode mode) {
        overFlipMode = mode;
    }

    /** Hints that a next page lies below: the current page lifts a little and settles back. */
    public void peakNext(boolean peakNext) {
        final View view = pageView;
        if (peakNext && view != null) {
            // Lifts the page by twice the paging touch slop over 300 ms, then brings it back over
            // another 300 ms.
            view.animate().translationY(-touchSlop * 2).setDuration(300)
                    .withEndAction(() -> view.animate().translationY(0).setDuration(300));
        }
    }

    /** Shown instead of the pages while the adapter has none. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applies the empty state at once, in case the adapter already has no pages.
        showPage(currentPage);
    }

    /** Flips to a page and tells the flip listener. */
    public void smoothFlipTo(int page) {
        // Out-of-range pages and the page already shown are ignored, so the listener hears only
        // real changes.
        if (page < 0 || page >= getPageCount() || page == currentPage) {
            return;
        }
        showPage(page);
        if (onFlipListener != null) {
            onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
        }
    }

    private void showPage(int page) {
        currentPage = page;
        boolean empty = getPageCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        // With no pages, this view is hidden only when an empty view is set to replace it;
        // otherwise it stays visible with no child.
        setVisibility(empty && emptyView != null ? GONE : VISIBLE);
        if (empty) {
            removeAllViews();
            pageView = null;
            return;
        }
        // The current child is offered back for reuse, and it is replaced only when the adapter
        // returns a different view.
        View view = adapter.getView(page, pageView, this);
        if (view != pageView) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pageView = view;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // A vertical move beyond the slop takes the gesture away from the page; horizontal
        // movement alone is never taken.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This runs when no child took the down event, so the start point is recorded here
                // as well.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                if (Math.abs(distance) > touchSlop) {
                    // A finger moving up (negative distance) means the next page, and moving down
                    // means the previous one. For example, down at 400 and up at 250 gives -150,
                    // which flips forward once past the slop.
                    flipBy(distance < 0 ? 1 : -1, Math.abs(distance));
                }
                return true;
            default:
                return true;
        }
    }

    private void flipBy(int delta, float distance) {
        int page = currentPage + delta;
        if (page >= 0 && page < getPageCount()) {
            smoothFlipTo(page);
        } else if (onOverFlipListener != null) {
            // Past either end, the over-flip listener gets the mode, whether the swipe went before
            // the first page, the swipe length, and the view height as the distance per page.
            onOverFlipListener.onOverFlip(this, overFlipMode, delta < 0, distance, getHeight());
        }
    }
}
