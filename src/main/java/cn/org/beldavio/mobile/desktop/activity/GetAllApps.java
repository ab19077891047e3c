package cn.org.beldavio.mobile.desktop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.org.beldavio.mobile.desktop.bean.PakageMod;
import cn.org.beldavio.utils.rxutils.RxSPTool;

/**
 * The installed apps that have a launcher entry, other than this launcher, sorted by label. Reading them also
 * stores the camera's package under "xiangji" and the gallery's under "xiangce" ("" when there is none), which
 * the home page's 相机 and 相册 tiles launch.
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
        savePackage("xiangji", new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        savePackage("xiangce", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_GALLERY));
        return apps;
    }

    private void savePackage(String key, Intent intent) {
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        RxSPTool.putString(context, key, found.isEmpty() ? "" : found.get(0).activityInfo.packageName);
    }
}
