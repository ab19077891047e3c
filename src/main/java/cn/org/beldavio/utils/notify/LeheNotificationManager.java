/*
 * Shows a download notification with a custom layout, starts the download through the shared
 * downloader and redraws the progress bar as this listener gets reports. It also turns the
 * install, pause/resume and cancel buttons into actions. initNotificationChannel must run first,
 * because it registers the receiver and sets the install directory and downloader that
 * showChannelNotification uses. Button taps travel as broadcasts to MyBroadCast, which checks the
 * token and forwards a numbered Message to the static handler. All state is static, so progress
 * updates and pause taps act on the builder, layout and id of the most recently shown
 * notification.
 */
package cn.org.beldavio.utils.notify;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import cn.org.beldavio.utils.R;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.apiface.OnProgressListener;
import cn.org.beldavio.utils.bean.EventInstall;
import cn.org.beldavio.utils.bean.FileInfo;
import cn.org.beldavio.utils.downmanger.DownLoaderManger;
import cn.org.beldavio.utils.rxutils.RxAppTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:乐和通知管理类
 */
public class LeheNotificationManager implements OnProgressListener {
    public static final String TAG = "LeheNotificationManager";
    private static NotificationManager notificationManager;//通知管理类
    private static String installpath;
    private static DownLoaderManger downLoader;
    private static int notfiyid;
    private static String apkname;
    private static Context mcontext;
    private static String ACTION = "lehenotify";
    /**
     * Random for each load of the class; onReceive drops any broadcast whose token differs or is
     * missing.
     */
    private static final String NOTIFY_TOKEN = UUID.randomUUID().toString();
    private static FileInfo info;
    /**
     * One pause flag for all notifications, flipped by each pause tap in the handler.
     */
    private static boolean ispause;
    /**
     * Counts calls to showChannelNotification and is sent in EventInstall when a download
     * finishes.
     */
    private static int apkindex=0;

    public static final int MIN_CLICK_DELAY_TIME = 1000;    //防止数据刷新过于频繁的最小屏蔽时间
    /**
     * Epoch milliseconds of the last drawn progress update; starting at 0 makes the first update
     * always draw.
     */
    private static long lastClickTime = 0;

    public static NotificationCompat.Builder builder;
    private static RemoteViews contentView;
    public static MyBroadCast receiver;

    /**
     * Stores the context, creates the channel group and the "lehe" channel that
     * showChannelNotification's builder uses, registers the receiver, and builds the downloader
     * with this object as its progress listener.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initNotificationChannel(Context context) {
        mcontext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0的新特性（必须）
            //1.创建NotificationManager通知管理类
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //2.创建NotificationChannels渠道分组
            NotificationChannelGroup channelGroup = new NotificationChannelGroup("lehegroup", "lehegroup");
            manager.createNotificationChannelGroup(channelGroup);
            //3.创建NotificationChannels渠道
            NotificationChannel channel = new NotificationChannel("lehe", "channel",//渠道Id，名字
                    NotificationManager.IMPORTANCE_DEFAULT);//渠道默认重要性
            channel.enableLights(true);//设备是否应该亮起灯
            channel.setLightColor(Color.GREEN);//设置指示灯颜色
            channel.setGroup("lehegroup");//将渠道加入到渠道组
            manager.createNotificationChannel(channel);//把渠道分配到通知管理类
        }


        // The receiver is static, so repeated calls register it only once.
        if (receiver == null) {
            receiver = new MyBroadCast();
            IntentFilter msgfilter = new IntentFilter(ACTION);
            context.registerReceiver(receiver, msgfilter);
        }

        StuDBHelper stdhelper = new StuDBHelper(context);//数据库操作类（用于记录下载状态）
        // The install button's path is built from this directory plus the apk name.
        installpath = Environment.getExternalStorageDirectory().toString() + "/apkfile";//下载地址
        downLoader = DownLoaderManger.getInstance(stdhelper, this, installpath);//通知组件更新（即下载信息上报）
    }

    /**
     * Replaces the shared builder and layout, so only this notification gets later progress
     * redraws. index serves as the notification id and as the base of the three PendingIntent
     * request codes, and the download at fullpath starts right after the notification is posted.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showChannelNotification(Context context, String apkname, String fullpath, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上新创建一个builder
            builder = new NotificationCompat.Builder(context, "lehe");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        LeheNotificationManager.apkname = apkname;
        // updateProgress and the pause handler redraw under this id.
        notfiyid = index;
        contentView = new RemoteViews(context.getPackageName(), R.layout.utils_lehenotify);//自定义通知栏
        //设置是否确定安装
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("token", NOTIFY_TOKEN);
        intent.putExtra("code", "yes");
        intent.putExtra("notifid", "" + index);
        // The install path is installpath plus the name, while pause uses fullpath as passed in.
        intent.putExtra("path", installpath + "/" + apkname);
        // Request codes 3*index, 3*index+1 and 3*index+2 keep every notification's three buttons
        // distinct, so FLAG_UPDATE_CURRENT never overwrites another notification's extras; index 2
        // gives 6, 7 and 8.
        PendingIntent pintent = PendingIntent.getBroadcast(context, 3 * index, intent, PendingIntent.FLAG_UPDATE_CURRENT);//待处理意图
        contentView.setOnClickPendingIntent(R.id.yes, pintent);
        //设置是否开始下载
        Intent pauseintent = new Intent(ACTION);
        pauseintent.setPackage(context.getPackageName());
        pauseintent.putExtra("token", NOTIFY_TOKEN);
        pauseintent.putExtra("code", "pause");
        pauseintent.putExtra("path", fullpath);
        PendingIntent ppauseintent = PendingIntent.getBroadcast(context, 3 * index + 1, pauseintent, PendingIntent.FLAG_UPDATE_CURRENT);//待处理意图
        contentView.setOnClickPendingIntent(R.id.pause, ppauseintent);
        //设置是否取消下载
        Intent nointent = new Intent(ACTION);
        nointent.setPackage(context.getPackageName());
        nointent.putExtra("token", NOTIFY_TOKEN);
        nointent.putExtra("code", "no");
        nointent.putExtra("notifid", "" + index);
        PendingIntent nopintent = PendingIntent.getBroadcast(context, 3 * index + 2, nointent, PendingIntent.FLAG_UPDATE_CURRENT);//待处理意图
        contentView.setOnClickPendingIntent(R.id.no, nopintent);
        //设置下载信息、进度
        contentView.setProgressBar(R.id.id_progressbar01, 100, 0, false);//初始进度条
        // Only the text before the first '.apk' is shown, so 'game.apk' displays as 'game'; a name
        // without '.apk' is shown whole.
        contentView.setTextViewText(R.id.content, "正在下载" + apkname.split("\\.apk")[0]);//提示内容

        builder.setTicker("乐和")//通知首次出现在通知栏，带上升动画效果的
                .setSmallIcon(R.drawable.leheicon)//设置通知小ICON
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)//true,设置他为一个正在进行的通知
                .setPriority(NotificationCompat.PRIORITY_MAX)//最高优先级通知，通知显示在前面
                .setDefaults(8)
                .setCustomContentView(contentView);//设置自定义的Notification内容
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//新建通知任务
        notificationManager.notify(index, builder.build()); // 通知一下才会生效
        info = new FileInfo(apkname, fullpath);
        // The FileInfo is kept in the static info field and replaced on each call.
        downLoader.addTask(info);//添加下载任务
        downLoader.start(fullpath);//开始下载

        // Increments after the task starts, so a completion event carries the number of
        // notifications shown so far.
        apkindex++;
    }


    /**
     * Called by the downloader. Below the maximum it redraws at most once per
     * MIN_CLICK_DELAY_TIME; at or above the maximum it posts EventInstall, fills the bar, hides
     * pause, shows the control bar and asks whether to install.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void updateProgress(int maxprogress, int progress) {
        if (progress < maxprogress) {
            //实现防止频繁的按钮：
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // With updates at t, t+400 and t+1200 ms, the first and third are drawn and the second
            // is skipped, because 400 is not over 1000.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                builder.getContentView().setProgressBar(R.id.id_progressbar01, maxprogress, progress, false);
                notificationManager.notify(notfiyid, builder.build());
            }
        } else {
            // The finishing branch is not throttled, so the full bar and the install prompt are
            // always drawn.
            EventBus.getDefault().post(new EventInstall(apkindex));
            //下载完成
            builder.getContentView().setProgressBar(R.id.id_progressbar01, maxprogress, maxprogress, false);
            //重置界面显示信息
            contentView.setViewVisibility(R.id.pause, View.GONE);//隐藏暂停按钮
            contentView.setViewVisibility(R.id.control_bar, View.VISIBLE);
            contentView.setTextViewText(R.id.content, "是否安装" + apkname.split("\\.apk")[0]);


            notificationManager.notify(notfiyid, builder.build());
        }
    }

    /**
     * Receives the button broadcasts and acts on none of them itself. It packs the extras into a
     * Message whose what is 1 for yes, 2 for no and 3 for pause.
     */
    static class MyBroadCast extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NOTIFY_TOKEN.equals(intent.getStringExtra("token"))) {
                return;
            }
            String showstr = intent.getStringExtra("code");
            if (showstr == null) {
                return;
            }
            RxLogTool.d(" onReceive=" + showstr);
            // The handler uses this context to collapse the status bar and to install.
            mcontext = context;
            // Any other code falls through the switch and does nothing.
            switch (showstr) {
                case "yes": {//安装
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", intent.getStringExtra("path"));
                    bundle.putString("notifid", intent.getStringExtra("notifid"));
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    break;
                }
                case "no": {//中断
                    Message msg = new Message();
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("notifid", intent.getStringExtra("notifid"));
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    break;
                }
                case "pause": {//暂停下载
                    Message msg = new Message();
                    msg.what = 3;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", intent.getStringExtra("path"));
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    break;
                }
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * initialises the class. For 1 and 2 it collapses the status bar and cancels the notification
     * id carried in the message, installing the apk first when the code is 1.
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (msg.what == 1) {
                //点击通知栏，将通知栏折叠
                collapseStatusBar(mcontext);
                RxAppTool.installApp(mcontext, bundle.getString("path"));
                // notifid arrives as the decimal string put into the intent, so it parses back to
                // the original index.
                notificationManager.cancel(Integer.parseInt(bundle.getString("notifid")));
            } else if (msg.what == 2) {
                //点击通知栏，将通知栏折叠
                collapseStatusBar(mcontext);
                notificationManager.cancel(Integer.parseInt(bundle.getString("notifid")));
            } else if (msg.what == 3) {
                // The first tap stops the download and relabels the button; the next one restarts
                // it, and later taps keep alternating on the one shared flag.
                if (!ispause) {
                    downLoader.stop(bundle.getString("path"));
                    ispause = true;
                    contentView.setTextViewText(R.id.pause, "开始");//提示内容

                    notificationManager.notify(notfiyid, builder.build());
                } else {
                    downLoader.restart(bundle.getString("path"));
                    ispause = false;
                    contentView.setTextViewText(R.id.pause, "暂停");//提示内容
                    notificationManager.notify(notfiyid, builder.build());
                }


            }
        }
    };

    /**
     * 作用:收起通知栏
     *
     * @param context
     */
    public static void collapseStatusBar(Context context) {
        // Calls the status bar service's collapse method by reflection; any failure, such as a
        // missing method, is printed and ignored, and the panel stays open.
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = statusBarService.getClass();
            Method collapse;
            // The test is <=, so API 16 itself also takes the collapse branch.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {//API为16，低于16的调这个
                collapse = statusbarManager.getMethod("collapse");
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
