/*
 * Keeps typed references to the 14 views of the desktop_servicelist layout: a LinearLayout root, a
 * RelativeLayout with a city TextView, three LinearLayouts each paired with an ImageView and a
 * TextView, a FrameLayout and a ShoppingCartView. Nothing is bound or observed. The dirty mask
 * only carries the full-refresh bit 0x1, which executeBindings clears without changing any view.
 * The static table assigns resource ids to slots 1 to 13, and the constructor reads each view from
 * the same slot.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.weight.ShoppingCartView;

public class DesktopServicelistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ShoppingCartView btnShoppingCart;
    @NonNull
    public final TextView cityaddress;
    @NonNull
    public final RelativeLayout customtitle;
    @NonNull
    public final LinearLayout fenlei;
    @NonNull
    public final ImageView flimg;
    @NonNull
    public final TextView fltv;
    @NonNull
    public final FrameLayout fragment;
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

    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;
    public DesktopServicelistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because the layout has no bound expressions.
        super(bindingComponent, root, 0);
        // 14 is the root in slot 0 plus the 13 ids listed in sViewsWithIds. Only the root is
        // tagged for binding, so only its tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Each index here must equal the slot given to that id in the static block. For example,
        // btnShoppingCart is slot 13, and a mismatch would fail at the cast.
        this.btnShoppingCart = (ShoppingCartView) bindings[13];
        this.cityaddress = (TextView) bindings[2];
        this.customtitle = (RelativeLayout) bindings[1];
        this.fenlei = (LinearLayout) bindings[6];
        this.flimg = (ImageView) bindings[7];
        this.fltv = (TextView) bindings[8];
        this.fragment = (FrameLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wdimg = (ImageView) bindings[10];
        this.wdtv = (TextView) bindings[11];
        this.wode = (LinearLayout) bindings[9];
        this.zbimg = (ImageView) bindings[4];
        this.zbtv = (TextView) bindings[5];
        this.zhoubian = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag. It keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the single pending bit; the views are filled by whoever holds this
            // binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopServicelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServicelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopServicelistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_servicelist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopServicelistBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServicelistBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_servicelist, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopServicelistBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServicelistBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding a view that lacks the desktop_servicelist_0 tag throws a RuntimeException.
        if (!"layout/desktop_servicelist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopServicelistBinding(bindingComponent, view);
    }
    static {
        // The ids come from two R classes, but each maps to one fixed slot from 1 to 13. The
        // zhoubian group uses slots 3 to 5, the fenlei group slots 6 to 8 and the wode group slots
        // 9 to 11. fragment and btnShoppingCart close the table at slots 12 and 13.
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
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.fragment, 12);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.btnShoppingCart, 13);

    }
        /* flag mapping
            flag 0 (0x1L): null
            flag mapping end*/
}
