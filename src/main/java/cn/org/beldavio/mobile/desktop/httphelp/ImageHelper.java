/*
 * Data-binding adapters that let layout XML bind image URLs, drawable resource ids and numbers
 * directly onto views. Five adapters, each tied to its own attribute name, share one identical
 * Glide pipeline. That pipeline loads the string, center-crops, applies GlideRoundTransform,
 * caches on disk, cross-fades in and falls back to R.drawable.firstfragtext on error. The
 * remaining two adapters forward an int to NumberEditText.setNumber or to
 * ImageView.setImageResource. Every method is static, because the binding library requires static
 * methods for adapters declared outside a view class.
 */
package cn.org.beldavio.mobile.desktop.httphelp;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.weight.NumberEditText;
import cn.org.beldavio.utils.image.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageHelper {
    /**
     * Binds imageAmbitusitem. The four URL adapters below repeat this body exactly, so any change
     * to the pipeline has to be made in all five.
     */
    @BindingAdapter(value = {"imageAmbitusitem"})
    public static void imageUrlMyQu(ImageView imageView, String ml) {
        Glide.with(imageView.getContext())
                .load(ml)
                .transform(new BitmapTransformation[]{new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext())})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.drawable.firstfragtext)
                .into(imageView);
    }

    @BindingAdapter(value = {"ambitusimgurl"})
    public static void ambitusimgurl(ImageView imageView, String ml) {
        Glide.with(imageView.getContext())
                .load(ml)
                .transform(new BitmapTransformation[]{new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext())})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.drawable.firstfragtext)
                .into(imageView);
    }

    @BindingAdapter(value = {"imageservice"})
    public static void imageservice(ImageView imageView, String ml) {
        Glide.with(imageView.getContext())
                .load(ml)
                .transform(new BitmapTransformation[]{new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext())})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.drawable.firstfragtext)
                .into(imageView);
    }

    @BindingAdapter(value = {"imagmyservice"})
    public static void imagmyservice(ImageView imageView, String ml) {
        Glide.with(imageView.getContext())
                .load(ml)
                .transform(new BitmapTransformation[]{new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext())})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.drawable.firstfragtext)
                .into(imageView);
    }

    @BindingAdapter(value = {"myorgserviceimg"})
    public static void myorgserviceimg(ImageView imageView, String ml) {
        Glide.with(imageView.getContext())
                .load(ml)
                .transform(new BitmapTransformation[]{new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext())})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.drawable.firstfragtext)
                .into(imageView);
    }

    /**
     * Binds numberEdit to an int value, passing false unchanged as setNumber's second argument.
     */
    @BindingAdapter(value = "numberEdit")
    public static void setNumberEdit(NumberEditText numberEdit, int number) {
        numberEdit.setNumber(number, false);
    }

    /**
     * Binds resId by setting the resource id directly, without Glide, so none of the cropping,
     * rounding or caching above applies.
     */
    @BindingAdapter(value = "resId")
    public static void loadMipmapResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
