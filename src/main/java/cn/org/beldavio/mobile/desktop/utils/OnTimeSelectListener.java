/*
 * Callback interface that receives a chosen date and a view.
 */
package cn.org.beldavio.mobile.desktop.utils;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    public void onTimeSelect(Date date , View view);

}
