/*
 * A ViewDataBinding for sample_header that only holds view references. bind checks the root's tag,
 * and the constructor lets mapBindings walk the tree into a nine-slot array and copies the slots
 * into typed fields. Slot 0 is the root LinearLayout and slots 1 to 8 are the views listed in
 * sViewsWithIds. The dirty-flag methods run a rebind that sets nothing, and each static inflate
 * method ends in the same constructor, either through DataBindingUtil or through bind.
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
 * Binds sample_header: the four cards (picture and title) above a category list. No variables are bound.
 */
public class SampleHeaderBinding extends ViewDataBinding {
    @SuppressWarnings("IncompleteArgNullness")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array built by mapBindings; these slot numbers must
     * match the casts in the constructor.
     */
    @SuppressWarnings("IncompleteArgNullness")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The picture and title of each card take neighbouring slots: card 1 gets 1 and 2, card 4
        // gets 7 and 8.
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img, 1);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img2, 3);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title2, 4);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img3, 5);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title3, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img4, 7);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title4, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg2;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle2;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg3;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle3;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg4;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle4;

    public SampleHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class this binding watches no observable fields, matching
        // onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        // 9 is the slot count: the root in slot 0 plus the eight mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.infoImg = (android.widget.ImageView) bindings[1];
        this.infoTitle = (android.widget.TextView) bindings[2];
        // For example, info_img2 was put at slot 3 above, so bindings[3] is cast to ImageView; a
        // wrong slot number would throw ClassCastException here.
        this.infoImg2 = (android.widget.ImageView) bindings[3];
        this.infoTitle2 = (android.widget.TextView) bindings[4];
        this.infoImg3 = (android.widget.ImageView) bindings[5];
        this.infoTitle3 = (android.widget.TextView) bindings[6];
        this.infoImg4 = (android.widget.ImageView) bindings[7];
        this.infoTitle4 = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which bind has already checked; setRootTag then links the
        // root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks flag 0 dirty so the first rebind runs once even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so the value is dropped for any id and true is returned.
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
            // The flags are read and cleared under the lock; with no bound variables nothing else
            // has to be set, so this only clears the pending state.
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
    public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SampleHeaderBinding)DataBindingUtil.<SampleHeaderBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.sample_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params from the file are not kept.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.sample_header, null, false), bindingComponent);
    }
    @NonNull
    public static SampleHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SampleHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Stops a view from another layout being bound: any other tag, null included, throws
        // RuntimeException before any slot is cast.
        if (!"layout/sample_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SampleHeaderBinding(bindingComponent, view);
    }
}
