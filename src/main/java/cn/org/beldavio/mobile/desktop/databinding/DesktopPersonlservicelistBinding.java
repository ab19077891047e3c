/*
 * Holds typed references to the views of the desktop_personlservicelist layout, so callers can
 * reach them without looking them up by id. A static inflate or bind call creates an instance. Its
 * constructor has mapBindings walk the inflated tree once, put each view into a 17-slot array, and
 * cast every slot to its public field. The layout binds no variables, so the dirty flag only
 * records whether a rebind is pending, and executeBindings has no views to update.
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

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.weight.ShoppingCartView;

public class DesktopPersonlservicelistBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves only plain views of this tree.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is taken by the root
     * view, so the ids use 1 to 16. An id not found in the inflated layout leaves its slot, and
     * the matching field, null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ShoppingCartView btnShoppingCart;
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
     * Starts as -1 (all bits set), so the binding counts as pending until executeBindings clears
     * it; the constructor's invalidateAll narrows it to 1 first.
     */
    private long mDirtyFlags = -1;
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

    static {
        // Slot numbers must match the casts in the constructor: R.id.fragment maps to 15, and
        // bindings[15] is read as a FrameLayout. The ids come from two R classes, and each must
        // equal the id actually carried by a view in the inflated layout, or its slot stays empty.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customtitle, 1);
        sViewsWithIds.put(R.id.cityaddress, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.zhoubian, 3);
        sViewsWithIds.put(R.id.zbimg, 4);
        sViewsWithIds.put(R.id.zbtv, 5);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fenlei, 6);
        sViewsWithIds.put(R.id.flimg, 7);
        sViewsWithIds.put(R.id.fltv, 8);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.wode, 9);
        sViewsWithIds.put(R.id.wdimg, 10);
        sViewsWithIds.put(R.id.wdtv, 11);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fabu, 12);
        sViewsWithIds.put(R.id.fbimg, 13);
        sViewsWithIds.put(R.id.fbtv, 14);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fragment, 15);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.btnShoppingCart, 16);
    }

    public DesktopPersonlservicelistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds a 17-element array: the root at index 0 plus the 16 views listed in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnShoppingCart = (ShoppingCartView) bindings[16];
        this.cityaddress = (TextView) bindings[2];
        this.customtitle = (RelativeLayout) bindings[1];
        this.fabu = (LinearLayout) bindings[12];
        this.fbimg = (ImageView) bindings[13];
        this.fbtv = (TextView) bindings[14];
        this.fenlei = (LinearLayout) bindings[6];
        this.flimg = (ImageView) bindings[7];
        this.fltv = (TextView) bindings[8];
        this.fragment = (FrameLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so calling this class's bind again on the same view
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.wdimg = (ImageView) bindings[10];
        this.wdtv = (TextView) bindings[11];
        this.wode = (LinearLayout) bindings[9];
        this.zbimg = (ImageView) bindings[4];
        this.zbtv = (TextView) bindings[5];
        this.zhoubian = (LinearLayout) bindings[3];
        // Stores this binding on root so the library can later find it from the view.
        setRootTag(root);
        // Marks the binding pending and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only dirty bit used here. It is written under the same lock that
        // executeBindings holds while reading and clearing it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until the next executeBindings resets the
        // flags to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing the flags is the whole pass, since no expressions exist to
            // apply.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopPersonlservicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonlservicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil applies root's layout params to the inflated view, and adds the view to
        // root only when attachToRoot is true.
        return (DesktopPersonlservicelistBinding) DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_personlservicelist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DesktopPersonlservicelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonlservicelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root-level layout params from the XML are not applied, then
        // hands the view to bind for the tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_personlservicelist, null, false), bindingComponent);
    }

    @NonNull
    public static DesktopPersonlservicelistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonlservicelistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A view from another layout, or one whose
        // tag was already cleared to null by a previous bind, throws here.
        if ("layout/desktop_personlservicelist_0".equals(view.getTag())) {
            return new DesktopPersonlservicelistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
