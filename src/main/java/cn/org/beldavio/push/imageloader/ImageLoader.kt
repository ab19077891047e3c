/*
 * Wraps Glide: a lazily created shared instance can clear Glide's memory cache, load a URL as a
 * bitmap into a caller's target, or load it with a cross-fade into an ImageView. Both loads cache
 * the transformed result on disk.
 */
package cn.org.beldavio.push.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target

/**
 * 图片加载控制类
 */

class ImageLoader private constructor() {

    fun clearMemory(context: Context) {
        try {
            // Calls from any other thread do nothing, and any exception is only printed.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null url is passed straight to Glide, and the result reaches the caller only through
     * simpleTarget's callbacks.
     */
    fun loadIntoTarget(context: Context, url: String?, simpleTarget: SimpleTarget<Bitmap>) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into<Target<Bitmap>>(simpleTarget)
    }

    /**
     * No center-inside transformation is applied here, so the ImageView's own scale type decides
     * the fit. The returned target comes from Glide.
     */
    fun loadWithCenterInside(context: Context, url: String, simpleTarget: ImageView): Target<GlideDrawable> {
        return Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(simpleTarget)
    }

    companion object {

        private var imageLoader: ImageLoader? = null

        fun getInstance(): ImageLoader {
                if (imageLoader == null) {
                    imageLoader = ImageLoader()
                }
                return imageLoader!!
            }
    }

}
