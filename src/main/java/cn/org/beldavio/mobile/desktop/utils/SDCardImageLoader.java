/*
 * Loads image files from local paths off the main thread and delivers them as bitmaps through a
 * shared memory cache. A single eager instance owns a four-thread pool, an LruCache sized from the
 * heap, and a Handler that runs callbacks on the thread that created it. Each load first decodes
 * only the image bounds to choose a sample size, then decodes the image. loadImage and
 * loadDrawable target about 480x800 and cache under the path. getBitmap and loadTakePhoto target
 * about 720x1080 and cache under the path plus "max", and getBitmap also re-encodes large results
 * as JPEG.
 */
package cn.org.beldavio.mobile.desktop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SDCardImageLoader {

    /**
     * Created once, when the class initialises. The constructor builds the Handler, so callbacks
     * go to the looper of the thread that first touches this class.
     */
    private static SDCardImageLoader loader = new SDCardImageLoader();

    /**
     * At most four decodes run at a time. Further requests queue in the pool.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(4);
    private Handler handler = new Handler();
    private Context context;

    public Handler getHandler() {
        return handler;
    }

    private LruCache<String, Bitmap> imageCache;
    private int screenW;
    private int screenH;

    private SDCardImageLoader() {
        // 获取系统分配给每个应用程序的最大内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The cache limit is in bytes, to match sizeOf. For example, a 256 MB heap gives a cache
        // of 32 MB.
        int mCacheSize = maxMemory / 8;
        // 给LruCache分配1/8
        imageCache = new LruCache<String, Bitmap>(mCacheSize) {
            // 必须重写此方法，来测量Bitmap的大小
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The byte size of the pixel data, so eviction follows actual memory use rather
                // than the number of entries.
                return value.getRowBytes() * value.getHeight();
            }
        };

    }

    /**
     * Returns the shared instance and overwrites its stored screen size on each call. The context
     * argument is not stored.
     */
    public static SDCardImageLoader getSDCardImageLoader(Context ctx, int screenW, int screenH) {
        synchronized (loader) {
            if (loader == null)
                loader = new SDCardImageLoader();
            loader.screenW = screenW;
            loader.screenH = screenH;
        }
        return loader;
    }

    /**
     * Returns a cached bitmap straight away. On a miss, it returns null and decodes in the
     * background, then calls callback.imageLoaded or imageNullLoad on the handler's thread.
     */
    private Bitmap loadDrawable(final int truefalsetype,
                                final String imageStringUrl, final ImageCallback callback) {
        if (imageStringUrl == null)
            return null;
        if (imageCache.get(imageStringUrl) != null) {
            return imageCache.get(imageStringUrl);
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // 不会产生真正的bitmap
                    BitmapFactory.decodeFile(imageStringUrl, options);
                    int boundwidth = options.outWidth;
                    int boundheight = options.outHeight;
                    // Zero bounds mean the file could not be read as an image. The task ends
                    // without calling either callback.
                    if (boundwidth == 0 || boundheight == 0) {
                        return;
                    }

                    // 调整成和图片大小相近的采样率，要不然加载出来图像很模糊
                    int nsample = 1;
                    // Sampling keeps the smaller of the two rounded ratios, so the result does not
                    // drop below about 800x480. For example, a 3000x4000 photo gives hRatio =
                    // round(5.0) = 5 and wRatio = round(6.25) = 6, so nsample is 5.
                    if (boundheight > 800 || boundwidth > 480) {
                        final int hRatio = Math.round((float) boundheight
                                / 800.0F);
                        final int wRatio = Math.round((float) boundwidth
                                / 480.0F);
                        nsample = hRatio < wRatio ? hRatio : wRatio;
                    }
                    // The rounded ratio can be 0 or 1 for images only slightly over the limits.
                    // Those cases fall back to full size.
                    options.inSampleSize = nsample > 1 ? nsample : 1;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // 直接解码创建bitmap，不会产生缓存拷贝
                    final Bitmap bitmap = BitmapFactory.decodeFile(
                            imageStringUrl, options); // 通过得到文件的路径先得到bitmap
                    if (bitmap != null) {
                        // The bitmap is cached before the callback runs, so a later request for
                        // the same path takes the immediate branch.
                        imageCache.put(imageStringUrl, bitmap);
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageLoaded(bitmap);
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageNullLoad();
                            }
                        });
                    }
                } catch (Exception e) { // 加载失败
                    // Exceptions end the task without any callback, so the caller gets no failure
                    // signal.
                    e.printStackTrace();
                }
            }
        });
        return null;
    }

    /**
     * The ImageView's tag must already equal the path. Both the cached and the background result
     * are applied only while the tag still matches, so a view reused for another path keeps its
     * newer image.
     */
    public void loadImage(final int truefalsetype, final String imageStringUrl,
                          final ImageView imageView) {
        Bitmap bmp = loadDrawable(truefalsetype, imageStringUrl, new ImageCallback() {
            @Override
            public void imageLoaded(Bitmap bitmap) {
                if (imageView.getTag().equals(imageStringUrl)) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void imageNullLoad() {
                Log.e("SDCardImageLoader", "图片加载失败:" + imageStringUrl);
            }
        });
        if (bmp != null) {
            if (imageView.getTag().equals(imageStringUrl)) {
                imageView.setImageBitmap(bmp);
            }
        }
    }

    /**
     * Loads at a higher target, about 720x1080. A cache hit calls imageLoaded at once on the
     * caller's thread, while a miss delivers later through the handler.
     */
    public void getBitmap(final int truefalsetype, final String imageStringUrl,
                          final ImageCallback callback) {
        if (imageStringUrl == null)
            return;
        if (imageCache.get(imageStringUrl + "max") != null) {
            callback.imageLoaded(imageCache.get(imageStringUrl + "max"));
            return;
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // 不会产生真正的bitmap
                    BitmapFactory.decodeFile(imageStringUrl, options);
                    int boundwidth = options.outWidth;
                    int boundheight = options.outHeight;
                    if (boundwidth == 0 || boundheight == 0) {
                        return;
                    }
                    int nsample = 1;
                    // Same smaller-ratio rule as loadDrawable with larger limits. For example,
                    // 3000x4000 gives round(3.70) = 4 and round(4.17) = 4, so nsample is 4.
                    if (boundheight > 1080 || boundwidth > 720) {
                        final int hRatio = Math.round((float) boundheight
                                / 1080.0F);
                        final int wRatio = Math.round((float) boundwidth
                                / 720.0F);
                        nsample = hRatio < wRatio ? hRatio : wRatio;
                    }
                    options.inSampleSize = nsample > 1 ? nsample : 1;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // 直接解码创建bitmap，不会产生缓存拷贝
                    Bitmap bitmap = BitmapFactory.decodeFile(imageStringUrl,
                            options); // 通过得到文件的路径先得到bitmap
                    if (bitmap == null) {
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageNullLoad();
                            }
                        });
                        return;
                    }
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    // Encodes at quality 100 and steps down to 90, then 75, while the result
                    // exceeds 500 KB. The 75 result is used whatever its size. The check uses
                    // whole kilobytes, so 500*1024+1023 bytes counts as 500 and is kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    // 500kb以上进行压缩
                    if (outStream.toByteArray().length / 1024 > 500) {
                        outStream.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                                outStream);
                        if (outStream.toByteArray().length / 1024 > 500) {
                            outStream.reset();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75,
                                    outStream);
                        }
                    }
                    // Decodes the compressed bytes back into a new bitmap. The first decode is
                    // recycled once the bytes exist, and only the re-decoded copy is cached and
                    // delivered.
                    final Bitmap bitmapto = BitmapFactory.decodeByteArray(outStream.toByteArray(), 0, outStream.toByteArray().length);
                    outStream.close();
                    bitmap.recycle();

                    if (bitmapto != null) {
                        // Shares the "max" key with loadTakePhoto, so a cached result from either
                        // method is returned by both.
                        imageCache.put(imageStringUrl + "max", bitmapto);
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageLoaded(bitmapto);
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageNullLoad();
                            }
                        });
                    }
                } catch (Exception e) { // 加载失败
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same bounds and sampling as getBitmap, but caches and delivers the decoded bitmap without
     * the JPEG re-encode.
     */
    public void loadTakePhoto(final int truefalsetype,
                              final String imageStringUrl, final ImageCallback callback) {
        if (imageStringUrl == null)
            return;
        if (imageCache.get(imageStringUrl + "max") != null) {
            callback.imageLoaded(imageCache.get(imageStringUrl + "max"));
            return;
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // 不会产生真正的bitmap
                    BitmapFactory.decodeFile(imageStringUrl, options);
                    int boundwidth = options.outWidth;
                    int boundheight = options.outHeight;
                    if (boundwidth == 0 || boundheight == 0) {
                        return;
                    }
                    // 调整成和图片大小相近的采样率，要不然加载出来图像很模糊
                    int nsample = 1;
                    if (boundheight > 1080 || boundwidth > 720) {
                        final int hRatio = Math.round((float) boundheight
                                / 1080.0F);
                        final int wRatio = Math.round((float) boundwidth
                                / 720.0F);
                        nsample = hRatio < wRatio ? hRatio : wRatio;
                    }
                    options.inSampleSize = nsample > 1 ? nsample : 1;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // 直接解码创建bitmap，不会产生缓存拷贝
                    final Bitmap bitmap = BitmapFactory.decodeFile(
                            imageStringUrl, options); // 通过得到文件的路径先得到bitmap
                    if (bitmap != null) {

                        imageCache.put(imageStringUrl + "max", bitmap);
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageLoaded(bitmap);
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            public void run() {
                                callback.imageNullLoad();
                            }
                        });
                    }
                } catch (Exception e) { // 加载失败
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Results arrive on the handler's thread for background loads. imageNullLoad is called only
     * when the full decode returns null, not for unreadable bounds or exceptions.
     */
    public interface ImageCallback {
        public void imageLoaded(Bitmap imageDrawable );
        public void imageNullLoad();
    }
}
