package cn.org.beldavio.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Parent of the app's screens: RxAppCompatActivity gives bindUntilEvent(ActivityEvent); $(id) finds a view
 * without a cast; the launcher home shows a message window and a tip mark over its content.
 */
public class BaseActivity extends RxAppCompatActivity {
    /** Set by the launcher home. */
    protected boolean isLauncher;
    private TextView windowView;
    private View tipView;

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    /** Shows a message window at the top of the screen, replacing one already shown. */
    public void baseShowWindow(String text) {
        baseRemoveView();
        windowView = new TextView(this);
        windowView.setText(text);
        windowView.setTextColor(Color.WHITE);
        windowView.setBackgroundColor(0xCC333333);
        windowView.setPadding(24, 24, 24, 24);
        windowView.setOnClickListener(v -> baseRemoveView());
        contentRoot().addView(windowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void baseRemoveView() {
        if (windowView != null && windowView.getParent() != null) {
            ((ViewGroup) windowView.getParent()).removeView(windowView);
        }
        windowView = null;
    }

    /** Shows or hides the mark that tells a new message is waiting. */
    public void tipviewvisibility(boolean visible) {
        if (tipView == null) {
            if (!visible) {
                return;
            }
            tipView = new View(this);
            tipView.setBackgroundColor(Color.RED);
            contentRoot().addView(tipView, new FrameLayout.LayoutParams(24, 24, Gravity.TOP | Gravity.END));
        }
        tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private FrameLayout contentRoot() {
        return findViewById(android.R.id.content);
    }
}
