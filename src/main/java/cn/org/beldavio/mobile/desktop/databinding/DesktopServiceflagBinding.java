/*
 * Keeps typed references to the views of the desktop_serviceflag layout: a LinearLayout root
 * holding a CustomTitleBar and two RecyclerViews. It binds no variables and observes nothing.
 * invalidateAll sets the single bit 0x1, and executeBindings only clears it. The static table
 * gives the title bar slot 1 and the two lists slots 2 and 3, with the root in slot 0.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;

public  class DesktopServiceflagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView lefttype;
    @NonNull
    public final RecyclerView righttype;
    @NonNull
    public final CustomTitleBar customtitle ;

    // runtime
    private long mDirtyFlags = -1;
    public DesktopServiceflagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because no field of this layout is observed.
        super(bindingComponent, root, 0);
        // 4 slots are the root plus the three id-mapped views. The child views are found by id, so
        // only the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.customtitle = (CustomTitleBar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lefttype = (RecyclerView)bindings[2];
        this.righttype = (RecyclerView)bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag this binding has. hasPendingBindings reports true until
                // executeBindings clears it.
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
        // Accepts every variable id and ignores the value, because there is nothing to bind.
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
            // Clears the pending flag and returns; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopServiceflagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceflagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopServiceflagBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_serviceflag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopServiceflagBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceflagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_serviceflag, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopServiceflagBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceflagBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the desktop_serviceflag_0 tag, or a RuntimeException is thrown.
        if (!"layout/desktop_serviceflag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopServiceflagBinding(bindingComponent, view);
    }
    static {
        // Slot numbers must stay in step with the constructor's casts. Slot 1 is read as
        // CustomTitleBar, and slots 2 and 3 as RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customtitle, 1);
        sViewsWithIds.put(R.id.lefttype, 2);
        sViewsWithIds.put(R.id.righttype, 3);

    }
        /* flag mapping
            flag 0 (0x1L): null
            flag mapping end*/
}
