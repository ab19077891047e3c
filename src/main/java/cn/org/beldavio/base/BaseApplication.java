package cn.org.beldavio.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.message.MyMessageApplication;
import cn.org.beldavio.speech.SpeechHelper;
import cn.org.beldavio.speeddial.MySpeedialApplictation;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxTool;

/**
 * The app's Application: it keeps the application context for getContext(), sets up the router and the
 * shared tools, then creates each module's ApplicationDelegate and forwards the life-cycle callbacks to it.
 */
public class BaseApplication extends Application {
    /** Route tables written at build time by ARouter's RouteProcessor (module name "app") and ARouter's own. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};
    private static Context context;
    private static boolean routerReady;
    private final List<ApplicationDelegate> delegates = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RxTool.init(this);
        RxLogTool.init(this);
        Utils.init(this);
        initRouter(this);
        delegates.add(new MyMessageApplication());
        delegates.add(new MySpeedialApplictation());
        delegates.add(new cn.org.beldavio.netradio.NetradioApplication());
        delegates.add(new cn.org.beldavio.mobile.desktop.MyDeskTopApplication());
        for (ApplicationDelegate delegate : delegates) {
            delegate.onCreate(this);
        }
        SpeechHelper.getInstance().init(this);
    }

    /**
     * ARouter finds its tables by scanning the dex files, which a JVM host has not got; the tables are handed
     * to it by name before init. Its state is static, so this runs once per process.
     */
    private static void initRouter(Application application) {
        if (routerReady) {
            return;
        }
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue; // the build wrote no table of this kind
                }
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route tables", e);
        }
        ARouter.init(application);
        routerReady = true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (ApplicationDelegate delegate : delegates) {
            delegate.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ApplicationDelegate delegate : delegates) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (ApplicationDelegate delegate : delegates) {
            delegate.onTrimMemory(level);
        }
    }
}
