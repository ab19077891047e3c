/*
 * Gives typed, direct references to the views of a sign-up layout: a CustomTitleBar, name and
 * remake EditTexts, a phone text view, an amount TextView and a button. Six views are found by
 * their resource ids through sViewsWithIds into slots 1 to 6 of the binding array, with slot 0
 * holding the root RelativeLayout. With no variables or observable fields, setVariable stores
 * nothing and executeBindings only clears the dirty flag. Instances come from the static inflate
 * and bind methods, which require the layout's tag on the root view.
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

public class DesktopSingupLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each resource id to its slot in the bindings array; slot 0 is left for the tagged
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.customtitle, 1);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.name, 2);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.phone, 3);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.tvActivityAmount, 4);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.remake, 5);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.btnSingNow, 6);
    }
    /**
     * Starts with all bits set; only bit 0x1, set by invalidateAll, is ever used afterwards.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnSingNow;
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.EditText name;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView phone;
    @NonNull
    public final android.widget.EditText remake;
    @NonNull
    public final android.widget.TextView tvActivityAmount;

    public DesktopSingupLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observable-field slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Seven slots in all: the root plus the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSingNow = (android.support.v7.widget.AppCompatButton) bindings[6];
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since it is the only view found by tag.
        this.mboundView0.setTag(null);
        this.name = (android.widget.EditText) bindings[2];
        this.phone = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.remake = (android.widget.EditText) bindings[5];
        this.tvActivityAmount = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Queues a bind pass, which for this layout does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, so hasPendingBindings stays true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is accepted, true is returned and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registered fields, so every notification returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending flag; nothing is written to any view, so view content is left to
            // callers through the public fields.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation uses the launcher package's layout resource and casts the result to this type.
        return (cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding)DataBindingUtil.<DesktopSingupLayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_singup_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind so the tag check runs.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_singup_layout, null, false), bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged with this layout's name is accepted; any other tag throws a
        // RuntimeException.
        if (!"layout/desktop_singup_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding(bindingComponent, view);
    }
}
