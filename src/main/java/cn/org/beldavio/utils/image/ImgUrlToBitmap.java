package cn.org.beldavio.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImgUrlToBitmap {
    static Bitmap bitmap;

    public static Bitmap UrlToBitMap(final String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url1=null;
                try {
                     url1 = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    RxLogTool.d(" "+e);
                }
                try {
                    HttpURLConnection conne = (HttpURLConnection) url1.openConnection();
                    conne.setDoInput(true);
                    conne.connect();
                    InputStream is = conne.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    RxLogTool.d(" "+e);
                }
            }
        }).start();
        return bitmap;
    }
}
