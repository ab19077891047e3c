package cn.org.beldavio.speeddial.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Shows the camera frames taken for recognition; a frame's bitmap is freed once the next one is shown.
 */
public class RecycledImageView extends AppCompatImageView {
    private Bitmap shown;

    public RecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Bitmap old = shown;
        shown = bitmap;
        super.setImageBitmap(bitmap);
        if (old != null && old != bitmap) {
            old.recycle();
        }
    }
}
