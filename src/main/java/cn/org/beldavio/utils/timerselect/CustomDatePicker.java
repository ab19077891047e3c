/*
 * Builds a dialog of NumberPicker wheels for the date and, optionally, the time, bounded by a
 * start and an end that the constructor parses. show lays out the wheels at a given time and keeps
 * the day wheel's maximum in step with the chosen year and month. On OK it clamps the picked
 * moment into the range before formatting it for the handler. showSpecificTime and setIsLoop must
 * be called before show, because show reads them while building the wheels.
 */
package cn.org.beldavio.utils.timerselect;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date and time picker of wheels (year, month, day and, with showSpecificTime, hour and minute) between
 * a first and a last time ("yyyy-MM-dd HH:mm"). OK hands the picked time to the ResultHandler as
 * "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without the time wheels.
 */
public class CustomDatePicker {
    private final Context context;
    private final String title;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
    private boolean specificTime;
    private boolean loop;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, String title, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.title = title;
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /** Opens the wheels at the given time. */
    public void show(String time) {
        final Calendar at = Calendar.getInstance();
        at.setTime(parse(time));
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker year = wheel(wheels, start.get(Calendar.YEAR), end.get(Calendar.YEAR), at.get(Calendar.YEAR));
        final NumberPicker month = wheel(wheels, 1, 12, at.get(Calendar.MONTH) + 1);
        // The day wheel starts at the length of the opening month; for example, at 2024-02-10 it
        // runs from 1 to 29.
        final NumberPicker day = wheel(wheels, 1, at.getActualMaximum(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = specificTime ? wheel(wheels, 0, 23, at.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = specificTime ? wheel(wheels, 0, 59, at.get(Calendar.MINUTE)) : null;
        NumberPicker.OnValueChangeListener days = (picker, old, value) -> {
            Calendar month1 = Calendar.getInstance();
            month1.set(year.getValue(), month.getValue() - 1, 1);
            // Lowering the maximum pulls a day that is too large down to the new maximum: day 31
            // becomes 30 when the month turns to April.
            day.setMaxValue(month1.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, hence the minus one. Without the time wheels
                    // the time is midnight.
                    picked.set(year.getValue(), month.getValue() - 1, day.getValue(),
                            hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(), 0);
                    // Month and day wheels are not narrowed in the first or last year, so this
                    // clamp is what keeps the result in range. A result outside the range is
                    // replaced by the bound itself: with a start of 2020-03-15 12:30, a pick of
                    // 2020-03-01 returns 2020-03-15.
                    if (picked.before(start)) picked = start;
                    if (picked.after(end)) picked = end;
                    handler.handle(format(specificTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").format(picked.getTime()));
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker wheel(LinearLayout wheels, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamps the opening value into the wheel's range, so a time outside the bounds still
        // opens on the nearest allowed year.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static java.util.Date parse(String time) {
        try {
            // Text longer than ten characters is read with a time part; "2020-01-05" is exactly
            // ten characters and is read as a date only. Text that does not parse becomes an
            // IllegalArgumentException carrying that text.
            return format(time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
