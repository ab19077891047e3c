/*
 * Gives typed fields for the views of the desktop_activitieslist layout: a title area with a city
 * text, four LinearLayout entries that each hold an image and a label, two plain Views, and a
 * FrameLayout named fragment. No data variables are declared, so binding never writes to these
 * views. The constructor looks every view up through the static id-to-slot table. The factories
 * inflate or wrap a root whose tag they check. A rebind pass only resets the dirty flag.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DesktopActivitieslistBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are resource ids taken from two R classes, and the values 1 to 17 are slots in the
        // array mapBindings fills. Slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.customtitle, 1);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.cityaddress, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.zhoubian, 3);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.zbimg, 4);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.zbtv, 5);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fenlei, 6);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.flimg, 7);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.fltv, 8);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.lineWode, 9);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.wode, 10);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.wdimg, 11);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.wdtv, 12);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.lineFabu, 13);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fabu, 14);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.fbimg, 15);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.fbtv, 16);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fragment, 17);
    }
    // views
    @NonNull
    public final TextView cityaddress;
    @NonNull
    public final RelativeLayout customtitle;
    @NonNull
    public final LinearLayout fabu;
    @NonNull
    public final ImageView fbimg;
    @NonNull
    public final TextView fbtv;
    @NonNull
    public final LinearLayout fenlei;
    @NonNull
    public final ImageView flimg;
    @NonNull
    public final TextView fltv;
    @NonNull
    public final FrameLayout fragment;
    /**
     * Declared as a plain View, so it carries no type beyond View.
     */
    @NonNull
    public final View lineFabu;
    @NonNull
    public final View lineWode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView wdimg;
    @NonNull
    public final TextView wdtv;
    @NonNull
    public final LinearLayout wode;
    @NonNull
    public final ImageView zbimg;
    @NonNull
    public final TextView zbtv;
    @NonNull
    public final LinearLayout zhoubian;
    /**
     * -1 sets every bit, so a pass counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public DesktopActivitieslistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots means the root plus the seventeen table entries. A layout view of another
        // type than its cast throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cityaddress = (TextView) bindings[2];
        this.customtitle = (RelativeLayout) bindings[1];
        this.fabu = (LinearLayout) bindings[14];
        this.fbimg = (ImageView) bindings[15];
        this.fbtv = (TextView) bindings[16];
        this.fenlei = (LinearLayout) bindings[6];
        this.flimg = (ImageView) bindings[7];
        this.fltv = (TextView) bindings[8];
        this.fragment = (FrameLayout) bindings[17];
        this.lineFabu = (View) bindings[13];
        this.lineWode = (View) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the only view whose tag is cleared, because the children are resolved by id.
        this.mboundView0.setTag(null);
        this.wdimg = (ImageView) bindings[11];
        this.wdtv = (TextView) bindings[12];
        this.wode = (LinearLayout) bindings[10];
        this.zbimg = (ImageView) bindings[4];
        this.zbtv = (TextView) bindings[5];
        this.zhoubian = (LinearLayout) bindings[3];
        setRootTag(root);
        // Schedules one pass, which does nothing except clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the initial -1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id returns true even though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock ends the pending state. No view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DesktopActivitieslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopActivitieslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopActivitieslistBinding)DataBindingUtil
            .<DesktopActivitieslistBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_activitieslist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopActivitieslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopActivitieslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root detached, and bind then validates its tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_activitieslist, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopActivitieslistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopActivitieslistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, null included, by throwing
        // RuntimeException.
        if (!"layout/desktop_activitieslist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopActivitieslistBinding(bindingComponent, view);
    }
}
