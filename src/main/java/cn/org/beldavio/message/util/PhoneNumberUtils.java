/*
 * Detects whether the device exposes a second SIM slot, stores the result in default shared
 * preferences, and reports the line number and subscription details. getNumber reads the line
 * number, runs initIsDoubleTelephone, and then labels the number in the given TextView as single
 * or dual SIM using the static isDouble flag that call has just set. initIsDoubleTelephone probes
 * the SIM state of each slot through a reflected TelephonyManager method and writes the four
 * preference keys. getSIMInfo stands apart: it logs the active subscriptions and returns their
 * list.
 */
package cn.org.beldavio.message.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PhoneNumberUtils {
    /**
     * Shared result of the most recent initIsDoubleTelephone call; getNumber runs that call first,
     * so the flag it reads is current.
     */
    static boolean isDouble;
    /**
     * Preference keys: ISDOUBLE holds the dual-SIM flag, SIMCARD holds the selected slot as "0" or
     * "1", and SIMCARD_1 and SIMCARD_2 record whether each slot counts as usable.
     */
    static String ISDOUBLE = "ISDOUBLE";
    static String SIMCARD = "SIMCARD";
    static String SIMCARD_1 = "SIMCARD_1";
    static String SIMCARD_2 = "SIMCARD_2";
    public static String getNumber(Context ctx, TextView view) {
        TelephonyManager phoneMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);// 取得相关系统服务
        String number = phoneMgr.getLine1Number(); // 取自己的电话号码
        String test=phoneMgr.getGroupIdLevel1();
        // Must run before the isDouble check below, because it refreshes the static flag.
        initIsDoubleTelephone(ctx);
        if(isDouble){
            view.setText(number+"   这是双卡手机！");
            Log.i("PhoneNumberUtils","本机号码是：   "+number+"   这是双卡手机！"+test);
        }
        else{
            view.setText(number+"   这是单卡手机！");
            Log.i("PhoneNumberUtils","本机号码是：   "+number+"   这是单卡手机"+test);
        }
        return number;
    }

    public static void initIsDoubleTelephone(Context context){
        // Starts as true; any exception while looking up or invoking the reflected method sets it
        // to false, so a device without that method is treated as single SIM.
        isDouble=true;
        TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        Method method_getDefault;
        Object simSate1=null,simSate0=null;
        try {
            // Looks up the per-slot state method by name and calls it for slot 0 and slot 1; both
            // results stay null if anything throws.
            method_getDefault=TelephonyManager.class.getMethod("getSimStateGemini", new Class[]{int.class});
            simSate0=method_getDefault.invoke(tm,new Integer(0));
            simSate1=method_getDefault.invoke(tm,new Integer(1));
        } catch (java.lang.SecurityException e) {
            isDouble=false;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            isDouble=false;
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            isDouble=false;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            isDouble=false;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            isDouble=false;
            e.printStackTrace();
        } catch (Exception e) {
            isDouble=false;
            e.printStackTrace();
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // simSate0 and simSate1 are dereferenced only on this branch, which runs only when both
        // invocations returned without throwing.
        if(isDouble){
            editor.putBoolean(ISDOUBLE,true);
            // A slot counts as usable when the string form of its state is "5". When both slots
            // are usable, slot 0 becomes the default selection.
            if((simSate0.toString()).equals("5")&&(simSate1.toString()).equals("5")){//双卡可用
                // The stored selection is replaced only when it is neither "0" nor "1" (an absent
                // key reads as "2"), so an earlier choice survives; e.g. a stored "1" stays "1"
                // even with both slots usable.
                if(!(settings.getString(SIMCARD,"2")).equals("0")&&
                        !(settings.getString(SIMCARD,"2")).equals("1")){
                    editor.putString(SIMCARD,"0");
                }
                editor.putBoolean(SIMCARD_1,true);
                editor.putBoolean(SIMCARD_2,true);
                Log.i("PhoneNumberUtils","双卡可用");
            }else if(!(simSate0.toString()).equals("5")&&(simSate1.toString()).equals("5")){//卡二可用
                if(!(settings.getString(SIMCARD,"2")).equals("0")&&
                        !(settings.getString(SIMCARD,"2")).equals("1")){
                    editor.putString(SIMCARD,"1");
                }
                editor.putBoolean(SIMCARD_1,false);
                editor.putBoolean(SIMCARD_2,true);
                Log.i("PhoneNumberUtils","卡二可用");
            }else if((simSate0.toString()).equals("5")&&!(simSate1.toString()).equals("5")) {//卡一可用
                if(!(settings.getString(SIMCARD,"2")).equals("0")&&
                        !(settings.getString(SIMCARD,"2")).equals("1")){
                    editor.putString(SIMCARD,"0");
                }
                editor.putBoolean(SIMCARD_1,true);
                editor.putBoolean(SIMCARD_2,false);
                Log.i("PhoneNumberUtils","卡一可用");
            }else{//都不可用
                editor.putBoolean(SIMCARD_1,false);
                editor.putBoolean(SIMCARD_2,false);
                Log.i("PhoneNumberUtils","飞行模式");
            }
        }else{
            // A single-SIM device always selects "0"; SIMCARD_1 and SIMCARD_2 are not written here
            // and keep their old values.
            editor.putString(SIMCARD,"0");
            editor.putBoolean(ISDOUBLE,false);
        }
        // commit writes synchronously, so the keys can be read as soon as this method returns.
        editor.commit();
    }

    // 读取SIM卡信息并输出到日志
    public static List<SubscriptionInfo> getSIMInfo(Context context) {
        SubscriptionManager mSubscriptionManager =SubscriptionManager.from(context);
        List<SubscriptionInfo> mSubList = mSubscriptionManager.getActiveSubscriptionInfoList(); //获取当前手机卡列表
            int subscriptionInfoCountMax =SubscriptionManager.from(context).getActiveSubscriptionInfoCountMax();  // 系统支持的SIM卡数量
        int subscriptionInfoCount =SubscriptionManager.from(context).getActiveSubscriptionInfoCount();      // 系统已安装的SIM卡数量

        Log.i("PhoneNumberUtils", "subscriptionInfoCountMax："+subscriptionInfoCountMax);
        Log.i("PhoneNumberUtils", "subscriptionInfoCount："+subscriptionInfoCount);
        // A null list yields null. Per-card details are logged only for exactly one or two
        // subscriptions; lists of any other size, including an empty one, are returned without
        // them.
        if(mSubList==null) {                // 获取为空说明没有插入SIM卡
            return null;
        }
        // 卡槽索引从0开始，输出时加1
        if(mSubList.size()==1) {
            Log.i("PhoneNumberUtils", "手机号："+mSubList.get(0).getNumber());
            Log.i("PhoneNumberUtils", "运营商："+mSubList.get(0).getCarrierName());
            Log.i("PhoneNumberUtils", "运营商："+mSubList.get(0).getDisplayName());
                Log.i("PhoneNumberUtils", "移动国家代码："+mSubList.get(0).getMcc());
                Log.i("PhoneNumberUtils", "移动网络代码："+mSubList.get(0).getMnc());
            Log.i("PhoneNumberUtils", "国家："+mSubList.get(0).getCountryIso());
                Log.i("PhoneNumberUtils", "IccId："+mSubList.get(0).getIccId());
            Log.i("PhoneNumberUtils", "SimSlot卡槽："+(mSubList.get(0).getSimSlotIndex()+1));
        }
        if(mSubList.size()==2) {
            Log.i("PhoneNumberUtils", "手机号："+mSubList.get(0).getNumber());
            Log.i("PhoneNumberUtils", "运营商："+mSubList.get(0).getCarrierName());
            Log.i("PhoneNumberUtils", "运营商："+mSubList.get(0).getDisplayName());
            Log.i("PhoneNumberUtils", "国家："+mSubList.get(0).getCountryIso());
            Log.i("PhoneNumberUtils", "IccId："+mSubList.get(0).getIccId());
            Log.i("PhoneNumberUtils", "卡槽："+(mSubList.get(0).getSimSlotIndex()+1));

            Log.i("PhoneNumberUtils", "手机号："+mSubList.get(1).getNumber());
            Log.i("PhoneNumberUtils", "运营商："+mSubList.get(1).getCarrierName());
            Log.i("PhoneNumberUtils", "运营商："+mSubList.get(1).getDisplayName());
            Log.i("PhoneNumberUtils", "国家："+mSubList.get(1).getCountryIso());
            Log.i("PhoneNumberUtils", "IccId："+mSubList.get(1).getIccId());
            Log.i("PhoneNumberUtils", "卡槽："+(mSubList.get(1).getSimSlotIndex()+1));
        }
         return mSubList;
            }
    }
