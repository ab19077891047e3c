/*
 * Keeps typed references to the views of the desktop_service_recycleview layout: a FrameLayout
 * root, a LinearLayout, two TextViews and an XRecyclerView. It declares no variables and observes
 * no fields, so the dirty mask only ever holds the one full-refresh bit. executeBindings clears
 * that bit without touching any view, so callers fill these views themselves. The static table
 * maps resource ids to binding slots 1 to 4, and the root takes slot 0.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public  class DesktopServiceRecycleviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final TextView addresstype;
    @NonNull
    public final XRecyclerView recycleservice;
    @NonNull
    public final TextView tagtype;
    @NonNull
    public final LinearLayout titlelin;

    @NonNull
    private final FrameLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;
    public DesktopServiceRecycleviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // 5 slots are the root plus the four views listed in sViewsWithIds. These are found by id,
        // which is why only the root's tag is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addresstype = (TextView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleservice = (XRecyclerView) bindings[4];
        this.tagtype = (TextView) bindings[2];
        this.titlelin = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It keeps hasPendingBindings true until executeBindings
                // runs.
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
        // Returns true for every id without storing the value, since there is nothing to bind.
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
            // Only clears the pending bit; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopServiceRecycleviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceRecycleviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopServiceRecycleviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_service_recycleview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopServiceRecycleviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceRecycleviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_service_recycleview, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopServiceRecycleviewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceRecycleviewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the desktop_service_recycleview_0 tag throws a RuntimeException.
        if (!"layout/desktop_service_recycleview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopServiceRecycleviewBinding(bindingComponent, view);
    }
    static {
        // Each slot number must match the index the constructor reads from bindings. For example,
        // the recycleservice id maps to slot 4, which is cast to XRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlelin, 1);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tagtype, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.addresstype, 3);
        sViewsWithIds.put(R.id.recycleservice, 4);
    }
        /* flag mapping
            flag 0 (0x1L): null
            flag mapping end*/
}
