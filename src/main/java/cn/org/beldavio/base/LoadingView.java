/*
 * Keeps its own status panel, a spinner above a message, as an extra child next to the children
 * inflated from XML. Showing a state sets the panel's visibility and gives every other child the
 * opposite visibility. When the view is inflated, the panel is added after the XML children and so
 * draws over them; when the view is created in code, show() adds the panel on first use.
 * showLoading and showError differ only in whether the spinner is visible.
 */
package cn.org.beldavio.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the state of a load in place of the content it wraps: a spinner with a message while loading, the
 * error text (tap to load again) on failure, and the wrapped content once loaded.
 */
public class LoadingView extends FrameLayout {
    private final LinearLayout statusView;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnClickListener reloadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        statusView.addView(progressBar);
        statusView.addView(messageView);
        // The panel starts hidden, so the wrapped content shows until a state is set.
        statusView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, and adding last puts the panel above the inflated
        // content.
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading(String message) {
        show(true, message);
    }

    public void showError(String message) {
        show(false, message);
    }

    public void showContent() {
        statusView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    /** Taps on the error text reload; without this listener they reach this view's own click listener. */
    public void setErrorToReLoadListener(OnClickListener listener) {
        reloadListener = listener;
        // The reload runs only while the spinner is hidden, that is after showError; taps during
        // loading are taken by the panel and do nothing.
        statusView.setOnClickListener(v -> {
            if (progressBar.getVisibility() != VISIBLE) {
                reloadListener.onClick(v);
            }
        });
    }

    private void show(boolean loading, String message) {
        // Prevents a second add of the panel when onFinishInflate has already added it.
        if (statusView.getParent() == null) {
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(message);
        statusView.setVisibility(VISIBLE);
        setContentVisibility(GONE);
    }

    private void setContentVisibility(int visibility) {
        // Goes over the children at call time, so content added after inflation is toggled too.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusView) {
                child.setVisibility(visibility);
            }
        }
    }
}
