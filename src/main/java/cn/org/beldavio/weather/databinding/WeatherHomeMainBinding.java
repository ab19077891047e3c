/*
 * Binds the weather_home_main layout to typed view fields. The static table gives each view id an
 * array slot. The constructor has the data binding library walk the inflated tree into an array by
 * those slots, then casts each slot into a public final field. The static inflate and bind methods
 * are the entry points: they go through bind, which calls the constructor, or through
 * DataBindingUtil.inflate. One long of dirty flags, locked on the binding, records whether a
 * rebind is pending, and executeBindings only clears it.
 */
package cn.org.beldavio.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.org.beldavio.launcher.R;

public class WeatherHomeMainBinding extends ViewDataBinding {

    /**
     * No included layouts are declared, so null is passed to mapBindings as the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is
     * absent because the constructor reads the root from it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Two resource classes supply ids here: weather_city and weather_img come from the
        // imported launcher R, and the rest from the weather package's R. Each index must match
        // the type the constructor casts that slot to.
        sViewsWithIds.put(R.id.weather_city, 1);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_data, 2);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_degree, 3);
        sViewsWithIds.put(R.id.weather_img, 4);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_tq, 5);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_tg, 6);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.scrollView, 7);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weathervoice, 8);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_centerlin, 9);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_zgwd, 10);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_zdwd, 11);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_kqimg, 12);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_kqtxt, 13);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_fengli, 14);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_shidu, 15);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_qiya, 16);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_weathertitle, 17);
        // From here the table repeats a block of six ids per entry (view, lin, txt, img, text,
        // wd), so entry n starts at slot 18 + 6(n-1). For n = 6 that is 48, and the block ends at
        // 53, the largest slot.
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.view1, 18);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin1, 19);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_moreonetxt, 20);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.moreone_img, 21);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.moreone_text, 22);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_moreonewd, 23);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.view2, 24);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin2, 25);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_moretwotxt, 26);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.moretwo_img, 27);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.moretwo_text, 28);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_moretwowd, 29);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.view3, 30);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin3, 31);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_morethreetxt, 32);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.morethree_img, 33);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.morethree_text, 34);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_morethreewd, 35);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.view4, 36);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin4, 37);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_morefourtxt, 38);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.morefour_img, 39);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.morefour_text, 40);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_morefourwd, 41);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.view5, 42);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin5, 43);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_morefivetxt, 44);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.morefive_img, 45);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.morefive_text, 46);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_morefivewd, 47);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.view6, 48);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin6, 49);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_moresixtxt, 50);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.moresix_img, 51);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.moresix_text, 52);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.weather_moresixwd, 53);
    }

    
    /**
     * Each field holds the view from the slot the constructor casts it from, and is final, so it
     * is fixed for the binding's life. For example, lin1 through lin6 are slots 19, 25, 31, 37, 43
     * and 49, six apart.
     */
    @NonNull
	public final LinearLayout lin1;
    @NonNull
	public final LinearLayout lin2;
    @NonNull
	public final LinearLayout lin3;
    @NonNull
	public final LinearLayout lin4;
    @NonNull
	public final LinearLayout lin5;
    @NonNull
	public final LinearLayout lin6;
    @NonNull
	public final LinearLayout linlayout;
    @NonNull
	public final ImageView morefiveImg;
    @NonNull
	public final TextView morefiveText;
    @NonNull
	public final ImageView morefourImg;
    @NonNull
	public final TextView morefourText;
    @NonNull
	public final ImageView moreoneImg;
    @NonNull
	public final TextView moreoneText;
    @NonNull
	public final ImageView moresixImg;
    @NonNull
	public final TextView moresixText;
    @NonNull
	public final ImageView morethreeImg;
    @NonNull
	public final TextView morethreeText;
    @NonNull
	public final ImageView moretwoImg;
    @NonNull
	public final TextView moretwoText;
    @NonNull
	public final ScrollView scrollView;
    @NonNull
	public final View view1;
    @NonNull
	public final View view2;
    @NonNull
	public final View view3;
    @NonNull
	public final View view4;
    @NonNull
	public final View view5;
    @NonNull
	public final View view6;
    @NonNull
	public final LinearLayout weatherCenterlin;
    @NonNull
	public final Button weatherCity;
    @NonNull
	public final TextView weatherData;
    @NonNull
	public final TextView weatherDegree;
    @NonNull
	public final TextView weatherFengli;
    @NonNull
	public final ImageView weatherImg;
    @NonNull
	public final ImageView weatherKqimg;
    @NonNull
	public final TextView weatherKqtxt;
    @NonNull
	public final TextView weatherMorefivetxt;
    @NonNull
	public final TextView weatherMorefivewd;
    @NonNull
	public final TextView weatherMorefourtxt;
    @NonNull
	public final TextView weatherMorefourwd;
    @NonNull
	public final TextView weatherMoreonetxt;
    @NonNull
	public final TextView weatherMoreonewd;
    @NonNull
	public final TextView weatherMoresixtxt;
    @NonNull
	public final TextView weatherMoresixwd;
    @NonNull
	public final TextView weatherMorethreetxt;
    @NonNull
	public final TextView weatherMorethreewd;
    @NonNull
	public final TextView weatherMoretwotxt;
    @NonNull
	public final TextView weatherMoretwowd;
    @NonNull
	public final TextView weatherQiya;
    @NonNull
	public final TextView weatherShidu;
    @NonNull
	public final TextView weatherTg;
    @NonNull
	public final TextView weatherTq;
    @NonNull
	public final TextView weatherWeathertitle;
    @NonNull
	public final TextView weatherZdwd;
    @NonNull
	public final TextView weatherZgwd;
    @NonNull
	public final ImageView weathervoice;


    /**
     * Starts as -1, so every bit is set until the constructor's invalidateAll narrows it to the
     * single bit 0x1. Any nonzero value means bindings are pending.
     */
    private long mDirtyFlags = -1L;

    public WeatherHomeMainBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);
        // mapBindings places each view whose id appears in sViewsWithIds at its mapped slot, and
        // the root at slot 0. The size 54 must exceed the largest slot, 53, or that entry would
        // not fit.
        final Object[] bindings = mapBindings(dataBindingComponent, root, 54, sIncludes, sViewsWithIds);
        // Each cast fails with ClassCastException if the layout puts a view of a different type at
        // that id.
        this.lin1 = (LinearLayout) bindings[19];
        this.lin2 = (LinearLayout) bindings[25];
        this.lin3 = (LinearLayout) bindings[31];
        this.lin4 = (LinearLayout) bindings[37];
        this.lin5 = (LinearLayout) bindings[43];
        this.lin6 = (LinearLayout) bindings[49];
        // Slot 0 is the root. Clearing its tag, which held the layout marker string, means a later
        // bind on the same view fails the tag check in bind.
        this.linlayout = (LinearLayout) bindings[0];
        this.linlayout.setTag(null);
        this.morefiveImg = (ImageView) bindings[45];
        this.morefiveText = (TextView) bindings[46];
        this.morefourImg = (ImageView) bindings[39];
        this.morefourText = (TextView) bindings[40];
        this.moreoneImg = (ImageView) bindings[21];
        this.moreoneText = (TextView) bindings[22];
        this.moresixImg = (ImageView) bindings[51];
        this.moresixText = (TextView) bindings[52];
        this.morethreeImg = (ImageView) bindings[33];
        this.morethreeText = (TextView) bindings[34];
        this.moretwoImg = (ImageView) bindings[27];
        this.moretwoText = (TextView) bindings[28];
        this.scrollView = (ScrollView) bindings[7];
        this.view1 = (View) bindings[18];
        this.view2 = (View) bindings[24];
        this.view3 = (View) bindings[30];
        this.view4 = (View) bindings[36];
        this.view5 = (View) bindings[42];
        this.view6 = (View) bindings[48];
        this.weatherCenterlin = (LinearLayout) bindings[9];
        this.weatherCity = (Button) bindings[1];
        this.weatherData = (TextView) bindings[2];
        this.weatherDegree = (TextView) bindings[3];
        this.weatherFengli = (TextView) bindings[14];
        this.weatherImg = (ImageView) bindings[4];
        this.weatherKqimg = (ImageView) bindings[12];
        this.weatherKqtxt = (TextView) bindings[13];
        this.weatherMorefivetxt = (TextView) bindings[44];
        this.weatherMorefivewd = (TextView) bindings[47];
        this.weatherMorefourtxt = (TextView) bindings[38];
        this.weatherMorefourwd = (TextView) bindings[41];
        this.weatherMoreonetxt = (TextView) bindings[20];
        this.weatherMoreonewd = (TextView) bindings[23];
        this.weatherMoresixtxt = (TextView) bindings[50];
        this.weatherMoresixwd = (TextView) bindings[53];
        this.weatherMorethreetxt = (TextView) bindings[32];
        this.weatherMorethreewd = (TextView) bindings[35];
        this.weatherMoretwotxt = (TextView) bindings[26];
        this.weatherMoretwowd = (TextView) bindings[29];
        this.weatherQiya = (TextView) bindings[16];
        this.weatherShidu = (TextView) bindings[15];
        this.weatherTg = (TextView) bindings[6];
        this.weatherTq = (TextView) bindings[5];
        this.weatherWeathertitle = (TextView) bindings[17];
        this.weatherZdwd = (TextView) bindings[11];
        this.weatherZgwd = (TextView) bindings[10];
        this.weathervoice = (ImageView) bindings[8];
        // setRootTag links the root view to this binding. invalidateAll then marks it dirty and
        // requests the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 rather than OR-ing into them, since this is the only bit set
     * anywhere in this binding. requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use. Java does
     * not guarantee a plain long write is atomic, so the lock keeps the read from seeing half an
     * update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id and value, so a caller cannot learn
     * from the result whether the id belongs to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Reporting false means a change to any observed object never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so an invalidateAll arriving after the copy
     * is kept for the next pass. Clearing is the whole effect: hasPendingBindings returns false
     * until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
     * params and the view is not added to it.
     */
    @NonNull
    public static WeatherHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands inflation and binding to DataBindingUtil with the weather_home_main layout id from the
     * launcher R, so the binding returned is whatever that utility produces for the layout.
     */
    @NonNull
    public static WeatherHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WeatherHomeMainBinding>inflate(inflater, R.layout.weather_home_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the two-argument form below, with the default component filled in.
     */
    @NonNull
    public static WeatherHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so layout attributes on the root are not
     * resolved against any parent. The caller must attach the returned root itself, and the fresh
     * view still carries its marker tag for the check in bind.
     */
    @NonNull
    public static WeatherHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.weather_home_main, null, false), bindingComponent);
    }
    /**
     * Passes DataBindingUtil's default component, which may be null if none was set.
     */
    @NonNull
    public static WeatherHomeMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's marker string. A view from another layout
     * throws RuntimeException naming the tag it found. So does a view already bound, whose tag the
     * constructor cleared, and any view with a null tag, since equals then returns false.
     */
    @NonNull
    public static WeatherHomeMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/weather_home_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeatherHomeMainBinding(bindingComponent, view);
    }
}
