package cn.org.beldavio.mobile.desktop.utils;

import java.io.File;

import cn.org.beldavio.base.BaseApplication;

/**
 * Where the app keeps the pictures it takes.
 */
public class FileCacheUtil {
    private static final FileCacheUtil INSTANCE = new FileCacheUtil();

    public static FileCacheUtil getInstance() {
        return INSTANCE;
    }

    /** The "pic" folder in the app's cache, made when missing. */
    public File getPicCacheDir() {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "pic");
        dir.mkdirs();
        return dir;
    }

    /** A new file name from the time, such as "1700000000000.png" for ".png". */
    public String generateFileName(String extension) {
        return System.currentTimeMillis() + extension;
    }
}
