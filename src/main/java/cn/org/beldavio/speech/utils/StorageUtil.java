/*
 * Builds file-system paths for app data. Most helpers resolve a named subdirectory of the
 * app-specific external files area through getCachePath, creating it if missing, then append a
 * fixed or caller-given file name. getApkDownload instead uses the shared public Downloads
 * directory. No helper creates the files themselves, and failures surface as an empty directory
 * string.
 */
package cn.org.beldavio.speech.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * <pre>
 *     @desc : 文件存储路径相关工具类
 * </pre>
 */
public class StorageUtil {

    final static String LOG_TAG = "StorageUtil";

    private static String BASE_CACHE_NAME = "lehe";
    private static String imgCachePath;
    private static String SDCachePath;

    /**
     * 检查SD卡是否存在
     */
    public static boolean isExitsSdcard() {
        // True only for the fully mounted read-write state; read-only or removed storage returns
        // false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取Android/data/包名/files/xxx这样的目录，不存在时创建
     */
    public static String getCachePath(Context context, String type){
        try{
            // getExternalFilesDir returns null when shared storage is unavailable, which falls
            // through to the empty-string return.
            File file = context.getExternalFilesDir(type);
            if (null != file){
                String filePath = file.getAbsolutePath();
                Log.i(LOG_TAG, filePath);
                File tmpFile = new File(filePath);
                // Creates the directory chain on demand before the path is handed back.
                if (!tmpFile.exists()) {
                    new File(filePath).mkdirs();
                }
                return filePath;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

       // Empty string signals failure; callers that join paths then yield a root-relative name
       // such as "/patch.apk".
       return "";
    }

    /**
     * 获取固定位置（sdcard+“/Android/data/包名/files/xxx"）的文件
     */
    public static class FileCachePath{
        public static final String CROPHOTO_NAME = "cropPhoto.jpg";


        /**
         * 获取baiduTTS语音合成全局路径
         */
        public static String getBaiDuTTSDir(Context context){
            return getCachePath(context,"baiduTTS");
        }

        public static String getApkDownloadDirType(){
            return Environment.DIRECTORY_DOWNLOADS;
        }

        public static  String getApkDownload(){
            // Shared public Downloads folder, not the app-specific area that getCachePath uses.
            File dir = Environment.getExternalStoragePublicDirectory(getApkDownloadDirType());
            if (dir != null){
                if (!dir.exists()){
                    dir.mkdirs();
                }
                return dir.getAbsolutePath();
            }else{
                return "";
            }
        }

        public static String getPatchDownloadPath(Context context){
            // Fixed file name inside the Patch directory, so every call returns the same path.
            return getCachePath(context,"Patch") + File.separator + "patch.apk";
        }

        public static String getImagesCachePath(Context context){
           return getCachePath(context,"Pictures");
        }

        /**
         * 拍照完成后保存路径
         */
        public static String getTempPhotographSavePath(Context context){
            return getImagesCachePath(context) + File.separator + "tempPhotoGraph.png";
        }

        /**
         * 用于保存拍照产生文件的
         */
        public static File getTempPhotoGraphFile(Context context){
            // Same path on every call, so each new photo reuses one temp file location.
            String path = getTempPhotographSavePath(context);
            return new File(path);
        }

        public static String getPicturePath(Context context,String fileName){
            return getImagesCachePath(context) + File.separator + fileName;
        }

        public static File getPictureFile(Context context,String fileName){
            String path = getImagesCachePath(context) + File.separator + fileName;
            return new File(path);
        }

        public static String getDownLoadDirPath(Context context){
            return getCachePath(context,"Download");
        }

        /**
         * 分享图片文件
         */
        public static String getSharePictureFilePath(Context context){
            return getImagesCachePath(context) + File.separator + "tempShare.png";
        }

        //glide 磁盘缓存地址
        public static String getGlideCacheDir(Context context){
            return getCachePath(context,"GlideCache");
        }


        /**
         * IM 聊天消息中的图片缓存地址
         */
        public static String getImImgCachePath(Context context,String fileName){
            // fileName is appended as given; a name containing separators points into nested
            // folders.
            return getCachePath(context,"ImImgCache") + File.separator + fileName;
        }

        /**
         * im 消息中图片是否存在
         */
        public static boolean isImImgCacheExist(Context context,String fileName){
            // Resolving the path also creates the ImImgCache directory if it is missing, as a side
            // effect of getCachePath.
            File file = new File(getImImgCachePath(context,fileName));
            return file.exists();
        }
    }
}
