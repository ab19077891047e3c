/*
 * Wraps the agreement screen layout, a root LinearLayout holding a CustomTitleBar and a yes
 * ImageView, in an object that exposes those two views as public fields. The inflate overloads
 * build the view tree, and the bind overloads check an existing tree's root tag. Both end in the
 * constructor, which collects the views and marks the binding dirty. No variable or observable
 * field feeds any view, so executeBindings only clears the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;

public class DesktopAgreementlayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 of the bindings array is the root; these ids put the title bar in slot 1 and the
        // image in slot 2.
        sViewsWithIds.put(R.id.customTitleBar, 1);
        sViewsWithIds.put(cn.org.beldavio.base.R.id.yes, 2);
    }
    /**
     * All bits are set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CustomTitleBar customTitleBar;
    @NonNull
    public final ImageView yes;
    @NonNull
    private final LinearLayout mboundView0;

    public DesktopAgreementlayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 0 passed to super means no observable fields are watched, and 3 is the size of the
        // slot array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.customTitleBar = (CustomTitleBar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yes = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here, so this is the full-invalidation state.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock; with no bound values, clearing them is
            // all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopAgreementlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAgreementlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopAgreementlayoutBinding)DataBindingUtil.<DesktopAgreementlayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_agreementlayout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopAgreementlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAgreementlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_agreementlayout, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopAgreementlayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAgreementlayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from a different layout fails here with a RuntimeException naming the tag it
        // carried.
        if (!"layout/desktop_agreementlayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopAgreementlayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
