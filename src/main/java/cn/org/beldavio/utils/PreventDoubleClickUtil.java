/*
 * Throttles clicks: noDoubleClick returns true and records the time only when more than 100 ms
 * have passed since the last accepted call, with one static timestamp shared by all callers.
 */
package cn.org.beldavio.utils;

import java.util.Calendar;

/**
 * 程序运行过程中单击事件时快速双击可能会导致程序出现异常情况
 */

public class PreventDoubleClickUtil {
    private static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 100;

    public static boolean noDoubleClick() {
        boolean flag = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();


        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }

}
