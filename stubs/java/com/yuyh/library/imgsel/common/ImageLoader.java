/*
 * Stand-in for the image selector's loader interface (com.yuyh.library.imgsel.common.ImageLoader): how the
 * app shows a picture path in an ImageView.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
