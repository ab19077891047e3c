/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves. Only the members the app
 * calls: told the positions picked in each column.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
