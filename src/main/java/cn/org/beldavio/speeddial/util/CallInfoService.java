/*
 * Reads, changes and deletes system call-log rows through ContentResolver. getCallInfos walks the
 * whole log newest first and turns each row into a CallInfo with short time and duration text. It
 * also counts unread missed calls and publishes that count to Utils.UnReadCallrecords. The other
 * methods delete rows by id, mark a row missed with a given NEW value, or insert a new row once
 * WRITE_CALL_LOG is granted.
 */
package cn.org.beldavio.speeddial.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;

import cn.org.beldavio.speeddial.bean.CallInfo;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallInfoService {
    /**
     * Static count of unread missed calls, built up during one getCallInfos pass and reset to 0 at
     * its end so the next pass starts fresh.
     */
    private static  int index=0;
    @SuppressLint("MissingPermission")
    public static List<CallInfo> getCallInfos(Context context) {
        List<CallInfo> callInfoList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = CallLog.Calls.CONTENT_URI;
        // Column order here fixes the indices used below: 0 id, 1 name, 2 number, 3 date, 4 type,
        // 5 duration, 6 new.
        String[] projection = new String[]{"_id", "name", "number", "date", "type", "duration","new"};
        // 按照时间逆序排列

        Date date = new Date(System.currentTimeMillis());
        // Today's date as yyyy-MM-dd, compared against each call's formatted date to choose how
        // its time is shown.
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(date);

        // The date DESC order puts the newest calls first.
        Cursor cursor = contentResolver.query(uri, projection, null, null, "date DESC");
        for (int i = 0; i < cursor.getCount(); i++) {
            // The cursor starts before the first row, so moveToNext runs before each read; looping
            // getCount times visits every row once.
            cursor.moveToNext();
            // 通话记录的id
            String id = cursor.getString(0);
            // 联系人名字
            String name = cursor.getString(1);
            // 手机号码
            String number = cursor.getString(2);
            // 拨打时间
            long callDate = cursor.getLong(3);
            // 拨出还是拨入
            int type = cursor.getInt(4);
            // 通话时长
            String duration = cursor.getString(5);
            String callcount = cursor.getString(6);//1：表示未读
            RxLogTool.d(" call "+callcount + " "+ type);
            // A call counts only if it is both missed and still marked new; callcount is then "1",
            // so each match adds 1 to index.
            if (("1".equals(callcount)) && (type==CallLog.Calls.MISSED_TYPE)){
                index = index + Integer.parseInt(callcount);
                RxLogTool.d(" \u672a\u63a5\u672a\u8bfb"+callcount);
            }

            // 将拨打时间的毫秒值转为时分秒
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simplyDf = new SimpleDateFormat("HH:mm");//今日只显示小时
            SimpleDateFormat
                    dayTwoDigit = new SimpleDateFormat("dd");//一月内只显示月-几
            SimpleDateFormat monthDf = new SimpleDateFormat("MM-dd");//大于一月只显示月-日
            String time = sdf.format(new Date(callDate));

            // Display rules: today shows HH:mm. The same month shows a fixed label when the call
            // was the day before, and MM-dd otherwise. The same year shows MM-dd, and anything
            // older keeps the full yyyy-MM-dd.
            if (time.equals(nowdate)) {
                //如果这个日期是今天，就显示几点
                time = simplyDf.format(new Date(callDate));
            } else if (nowdate.contains(time.substring(0, 7))) {
                //在同一月中，只显示日
                int d1 = Integer.valueOf(dayTwoDigit.format(new Date(callDate)));
                // Only day-of-month numbers are compared, e.g. a call on day 14 seen on day 15
                // gives 15 - 14 = 1.
                int d2 = Integer.valueOf(dayTwoDigit.format(date));
                if (d2 - d1 == 1) {
                    time = "\u6628\u5929";
                } else {
                    time = monthDf.format(new Date(callDate));
                }
            }else if(nowdate.contains(time.substring(0, 4))){
                //如果同一年就显示月-日
                time = monthDf.format(new Date(callDate));
            }



            // Duration is whole seconds, e.g. 125 gives m=2, s=5. Only a call of 0 s leaves de
            // empty.
            int t = Integer.parseInt(duration);

            int m = t / 60;
            int s = t % 60;
            String de = "";
            if (t > 0) {
                if (m > 0) {
                    de = m + "\u5206" + s + "\u79d2";
                } else {
                    de = s + "\u79d2";
                }
            }
            // 将CalllInfo添加到集合中
            callInfoList.add(new CallInfo(id, name, number,
                    time, de, type,false,callcount,cursor.getCount()));

        }

        cursor.close();

        // Clearing first leaves exactly one entry after each pass: the unread missed count as a
        // string.
        Utils.UnReadCallrecords.clear();

        Utils.UnReadCallrecords.add(String.valueOf(index));

        RxLogTool.d(" callrecordend "+index);
        index = 0;
        return callInfoList;
    }


    /**
     * Deletes call-log rows one id at a time; an id with no matching row deletes nothing, and an
     * empty list does nothing.
     */
    @SuppressLint("MissingPermission")
    public static void deleteinfo(Context context, List<String> list) {
        ContentResolver contentResolver = context.getContentResolver();
        for (int i = 0; i < list.size(); i++) {
            //通过URI和id删除数据库中数据
            contentResolver.delete(CallLog.Calls.CONTENT_URI,
                    "_id=?", new String[]{list.get(i)});
        }
    }



    /**
     * Sets the row with the given id to the missed type and writes callcount into its NEW column,
     * so a value of "1" makes getCallInfos count it as unread.
     */
    @SuppressLint("MissingPermission")
    public static void updataCallLog(Context mContext, String id,String callcount) {
        ContentResolver contentResolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        values.put(CallLog.Calls.NEW, callcount);
        contentResolver.update(CallLog.Calls.CONTENT_URI, values, "_id=?", new String[]{id});

    }

    /**
     * The name argument is stored as DURATION and count as TYPE. requestPermissions only prompts,
     * and without the permission the insert below is skipped.
     */
    public static void insertCallLog(Activity activity, String number, String name, String count,String callcount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(CallLog.Calls.NUMBER, number);
        contentValues.put(CallLog.Calls.DATE, System.currentTimeMillis());
        contentValues.put(CallLog.Calls.DURATION, name);
        //        电话的类型
        contentValues.put(CallLog.Calls.TYPE, count);

        contentValues.put(CallLog.Calls.NEW,callcount);
        // 1000 is the request code the activity receives in its permission result callback.
        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_CALL_LOG},
                    1000);
            return;
        }
        activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI,
                contentValues);
    }
}
