/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves. Only the members the app
 * calls: a dialog with two linked wheels (the second lists the options under the first); OK reports both
 * positions.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * The library draws its own wheel views, but this stub shows a platform AlertDialog holding two
 * NumberPicker wheels. The builder's wheel colours and text sizes therefore have no effect, and an
 * empty list shows a single blank entry.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2 = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(builder.context);
        NumberPicker first = wheel(options1);
        NumberPicker second = wheel(options2.isEmpty() ? new ArrayList<>() : options2.get(0));
        first.setOnValueChangedListener((picker, old, value) -> fill(second, options2.size() > value ? options2.get(value) : new ArrayList<>()));
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(wheels)
                .setPositiveButton("确定", (d, w) -> {
                    if (!options1.isEmpty()) builder.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, wheels);
                })
                .setNegativeButton("取消", null)
                .show();
        if (builder.submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        if (builder.cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
    }

    private NumberPicker wheel(List<T> items) {
        NumberPicker picker = new NumberPicker(builder.context);
        fill(picker, items);
        return picker;
    }

    private void fill(NumberPicker picker, List<T> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
