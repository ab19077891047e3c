/*
 * Downloads an image with HttpURLConnection and decodes it with BitmapFactory on a new thread. The
 * calling thread blocks in join until that thread ends, so the call is synchronous despite the
 * worker. The result comes back through a one-element array. It is null when the URL is malformed,
 * the connection fails, the stream does not decode or the wait is interrupted.
 */
package cn.org.beldavio.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.org.beldavio.utils.rxutils.RxLogTool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImgUrlToBitmap {
    /**
     * Also receives each decoded image, null included.
     */
    static Bitmap bitmap;

    public static Bitmap UrlToBitMap(final String url){
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL url1=null;
                try {
                     url1 = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    RxLogTool.d(" "+e);
                }
                HttpURLConnection conne = null;
                InputStream is = null;
                try {
                    // After a malformed URL, url1 is still null here, so this line throws and the
                    // general catch below logs it.
                    conne = (HttpURLConnection) url1.openConnection();
                    conne.setDoInput(true);
                    conne.connect();
                    is = conne.getInputStream();
                    bitmap = result[0] = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    RxLogTool.d(" "+e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conne != null) {
                        conne.disconnect();
                    }
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then returns whatever the array holds, which is null if
            // the worker has not finished.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
