/*
 * Drives the calculator screen as a user would. It is opened by its ARouter route from the
 * launcher's main activity, keys are pressed by matching button labels, and the result view is
 * read after each sequence. One test also listens on SpeechRxBus for the spoken result.
 */
package cn.org.beldavio.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.launcher.MobileMainActivity;
import cn.org.beldavio.launcher.R;
import cn.org.beldavio.speech.rxbus.SpeechRxBus;
import cn.org.beldavio.speech.rxbus.event.SpeechEvent;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** The calculator as a home tile opens it: by its route, from a running screen. */
    private static Activity open() {
        MobileMainActivity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        ARouter.getInstance().build("/cal/calculator").navigation(home);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(CalculatorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Each character clicks every keyboard child whose label equals it, so keys must be written
     * exactly as labelled; every child is cast to Button.
     */
    private static String press(Activity calculator, String keys) {
        ViewGroup keyboard = calculator.findViewById(R.id.keyboard);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                View button = keyboard.getChildAt(i);
                if (((Button) button).getText().toString().equals(String.valueOf(key))) {
                    button.performClick();
                }
            }
        }
        return ((TextView) calculator.findViewById(R.id.tvResult)).getText().toString();
    }

    @Test
    public void computesAndSpeaksTheResult() {
        List<String> spoken = new ArrayList<>();
        // Collects the text of every SpeechEvent posted during the sequence; exactly one is
        // expected, and the subscription is disposed afterwards so it stops collecting.
        Disposable speech = SpeechRxBus.getDefault().ofType(SpeechEvent.class).subscribe(e -> spoken.add(e.getText()));
        assertEquals("42", press(open(), "12+30="));
        assertEquals(List.of("等于42"), spoken);
        speech.dispose();
    }

    @Test
    public void multipliesBeforeAddingAndRefusesDivisionByZero() {
        Activity calculator = open();
        // 2+3×4 gives 14, not 20, so × binds before +; C clears the display before each later
        // sequence.
        assertEquals("14", press(calculator, "2+3×4="));
        assertEquals("3.5", press(calculator, "C7÷2="));
        assertEquals("错误", press(calculator, "C1÷0="));
        // A second operator replaces the first: -1, then +, then × 10 gives -1×10 = -10, not -1+10
        // = 9.
        assertEquals("-10", press(calculator, "C-1+×10="));
        // A repeated point is ignored: 3..5 reads as 3.5, and 3.5 + 1 = 4.5.
        assertEquals("4.5", press(calculator, "C3..5+1="));
    }
}
