/*
 * Holds typed references to the voicetag layout's views for VoiceTagActivity, which gets it from
 * DataBindingUtil.setContentView; the static inflate and bind methods reach the same constructor.
 * mapBindings fills a three-slot array, with the root LinearLayout in 0, customtitle in 1 and
 * voicelist in 2, and the constructor casts each slot into its field. The dirty flag only tracks
 * whether the empty rebind has run yet.
 */
package cn.org.beldavio.netradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds voicetag: the title bar and the album grid. No variables are bound.
 */
public class VoicetagBinding extends ViewDataBinding {
    @SuppressWarnings("IncompleteArgNullness")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @SuppressWarnings("IncompleteArgNullness")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the casts in the constructor: customtitle is cast from
        // slot 1, voicelist from slot 2.
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.customtitle, 1);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.voicelist, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView voicelist;

    public VoicetagBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, already checked by bind; setRootTag below then links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.voicelist = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Sets flag 0 and asks for a rebind, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 stands for the whole layout and is the only flag this binding has.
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
            // The layout has no variables, so any id is accepted and its value ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock is all a rebind does here, since no view
            // gets a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    public static VoicetagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VoicetagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VoicetagBinding)DataBindingUtil.<VoicetagBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.voicetag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VoicetagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VoicetagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.voicetag, null, false), bindingComponent);
    }
    @NonNull
    public static VoicetagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VoicetagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout has another tag or none, and is rejected with
        // RuntimeException before any slot is cast.
        if (!"layout/voicetag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VoicetagBinding(bindingComponent, view);
    }
}
