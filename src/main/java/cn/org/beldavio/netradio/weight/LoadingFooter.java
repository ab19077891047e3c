/*
 * Builds a centred row of a spinner and a label in code, and setState is the only place that
 * changes what shows. Normal hides the row, Loading shows the spinner with a loading text, and the
 * other two states show only their text.
 */
package cn.org.beldavio.netradio.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row under a paged list: hidden (Normal), loading, at the end, or a network error to tap for a retry.
 */
public class LoadingFooter extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;
    private State state = State.Normal;

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    public LoadingFooter(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER);
        // 12dp in pixels: at density 2.0 the padding is 24 px and the spinner 48 by 48 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(activity);
        text = new TextView(activity);
        addView(progress, new LayoutParams(pad * 2, pad * 2));
        addView(text);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden, with the field and the views in step.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        text.setText(state == State.Loading ? "正在加载…" : state == State.TheEnd ? "没有更多了" : "网络不通，点击重试");
    }
}
