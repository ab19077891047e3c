package cn.org.beldavio.netradio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a picture from its URL in an ImageView.
 */
public class DisplayUtil {

    public static void displayPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
