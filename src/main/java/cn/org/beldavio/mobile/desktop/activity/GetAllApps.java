package cn.org.beldavio.mobile.desktop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.org.beldavio.mobile.desktop.bean.PakageMod;

/**
 * The installed apps that have a launcher entry, other than this launcher, sorted by label.
 */
public class GetAllApps {
    private final Context context;

    public GetAllApps(Context context) {
        this.context = context;
    }

    public List<PakageMod> getDatas() {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
        List<PakageMod> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            if (!pkg.equals(context.getPackageName())) {
                apps.add(new PakageMod(String.valueOf(info.loadLabel(pm)), pkg, info.loadIcon(pm)));
            }
        }
        return apps;
    }
}
