/*
 * Acts as the application delegate: BaseApplication hands itself to onCreate, which stores it and
 * publishes this object as a static singleton. In the main process only, onCreate first copies the
 * APP_VERSION_TYPE manifest meta-data value into configUtil. In every process it then opens the
 * SQLite database, keeps a DaoSession for getDaoSession, and initialises the helper singletons.
 * getInstance, getApplicationContext and getDaoSession return usable values only after onCreate
 * has run. isMainProcess tells processes apart by comparing the package name with the name of the
 * process that owns the current pid.
 */
package cn.org.beldavio.mobile.desktop;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.org.beldavio.base.ApplicationDelegate;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.db.dao.DaoMaster;
import cn.org.beldavio.mobile.desktop.db.dao.DaoSession;
import cn.org.beldavio.mobile.desktop.utils.ReadScreenHelper;
import cn.org.beldavio.mobile.desktop.viewmodel.ViewModelProviders;
import cn.org.beldavio.utils.configUtil;

public class MyDeskTopApplication implements ApplicationDelegate{

    /**
     * Assigned in onCreate, so getInstance returns null if called before the delegate's onCreate.
     */
    private static MyDeskTopApplication instance;
    private  DaoSession mDaoSession;
    private  DaoMaster mDaoMaster;
    private BaseApplication application;

    public static MyDeskTopApplication getInstance() {
        return instance;
    }

    /**
     * Reads through the stored BaseApplication. Calling it before onCreate throws
     * NullPointerException, because application is still null.
     */
    public Context getApplicationContext(){
        return application.getApplicationContext();
    }

    @Override
    public void onCreate(BaseApplication application) {
        this.application = application;
        instance = this;
        // Secondary processes skip the meta-data read and leave configUtil.APP_VERSION_TYPE
        // untouched.
        if (isMainProcess()) {
             try {
                ApplicationInfo appInfo =application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(),  PackageManager.GET_META_DATA);
                // Bundle.getInt returns 0 when the key is absent from the manifest meta-data.
                configUtil.APP_VERSION_TYPE = appInfo.metaData.getInt("APP_VERSION_TYPE");
                 Log.i("MDTA", "------>" + configUtil.isPlatform());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Unlike the meta-data step above, this database and helper setup runs in every process
        // that creates the application.
        initDataBase();
        ReadScreenHelper.getInstance().init(application);
        LHHelper.Companion.getInstance().init(application);
        PushHelper.Companion.getInstance().initPush(application);
        ViewModelProviders.Companion.getInstance().init(application);
        Log.i(MyDeskTopApplication.class.getSimpleName(),"MyDeskTopApplication on create -> init data base");
    }

    /**
     * Null until initDataBase has run inside onCreate.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Scans the running processes for the current pid. If no entry matches, the empty string is
     * returned, which makes isMainProcess report false.
     */
    private String getCurrentProcessName() {
            int pid = android.os.Process.myPid();
            String processName = "";
            ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
            return processName;
    }

    /**
     * 判断当前进程是否是主进程
     */
    public boolean isMainProcess() {
        // The default process is named after the package. A process declared with a ':' suffix is
        // named package:suffix, so it yields false.
        return application.getPackageName().equals(getCurrentProcessName());
    }

    private void initDataBase(){

        // Opens or creates the lehe_launcher.db file. getWritableDatabase runs synchronously on
        // the calling thread, which here is the thread running onCreate.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(application, "lehe_launcher.db", null);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        // One session is created per process. All DAO access through getDaoSession shares it.
        mDaoSession = mDaoMaster.newSession();
    }


}
