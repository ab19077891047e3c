/*
 * Exposes the real-name form's title bar, two text inputs and six image views as typed fields,
 * found by id when the binding is created. The static inflate and bind methods are the entry
 * points. inflate either lets DataBindingUtil build the binding or inflates the layout itself and
 * hands the view to bind, which checks the root tag and then constructs. With no variables, the
 * dirty flag only tracks the first pending rebind, and executeBindings just clears it.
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

import cn.org.beldavio.mobile.desktop.R;

/**
 * Binding for the real-name form. It declares no variables; the taps reach
 * AuthenticationActivity.onClick through the layout's android:onClick.
 */
public class DesktopAuthenticationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets its own slot from 1 to 9 and slot 0 is the root LinearLayout; the
        // constructor reads every field back from these indices, so renumbering one here means
        // changing the matching cast.
        sViewsWithIds.put(R.id.customTitleBar, 1);
        sViewsWithIds.put(R.id.et_true_name, 2);
        sViewsWithIds.put(R.id.et_identify_card, 3);
        sViewsWithIds.put(R.id.iv_front, 4);
        sViewsWithIds.put(R.id.iv_opposite, 5);
        sViewsWithIds.put(R.id.iv_hand, 6);
        sViewsWithIds.put(R.id.iv_delete_front, 7);
        sViewsWithIds.put(R.id.iv_delete_opposite, 8);
        sViewsWithIds.put(R.id.iv_delete_hand, 9);
    }
    // views
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar customTitleBar;
    @NonNull
    public final android.widget.EditText etIdentifyCard;
    @NonNull
    public final android.widget.EditText etTrueName;
    @NonNull
    public final android.widget.ImageView ivDeleteFront;
    @NonNull
    public final android.widget.ImageView ivDeleteHand;
    @NonNull
    public final android.widget.ImageView ivDeleteOpposite;
    @NonNull
    public final android.widget.ImageView ivFront;
    @NonNull
    public final android.widget.ImageView ivHand;
    @NonNull
    public final android.widget.ImageView ivOpposite;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DesktopAuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus nine views; the assignments below follow field order, not
        // slot order, so each line's index has to match this table rather than the line above it.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.customTitleBar = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.etIdentifyCard = (android.widget.EditText) bindings[3];
        this.etTrueName = (android.widget.EditText) bindings[2];
        this.ivDeleteFront = (android.widget.ImageView) bindings[7];
        this.ivDeleteHand = (android.widget.ImageView) bindings[9];
        this.ivDeleteOpposite = (android.widget.ImageView) bindings[8];
        this.ivFront = (android.widget.ImageView) bindings[4];
        this.ivHand = (android.widget.ImageView) bindings[6];
        this.ivOpposite = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists, as the mapping at the end of the class records.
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
        // Every id is reported as set, though nothing is stored, because the layout has no
        // variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read into dirtyFlags goes unused afterwards; the block's effect is clearing the
        // flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; with attachToRoot true the
        // view is also added to root.
        return (DesktopAuthenticationBinding)DataBindingUtil.<DesktopAuthenticationBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_authentication, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, no parent layout params are applied; the result still goes through bind
        // and its tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_authentication, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopAuthenticationBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAuthenticationBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from desktop_authentication, or with a null tag, fails here with
        // RuntimeException naming the tag it carried.
        if (!"layout/desktop_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopAuthenticationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
