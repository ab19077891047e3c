/*
 * Exposes the seven id-bearing views of desktop_initwifilayout (three LinearLayout rows, their
 * three ImageViews and a TextView button) as public fields of a typed binding. Construction maps
 * the inflated tree into eight slots, tags the root with the binding and queues one rebind. The
 * layout has no variables, so the rebind only clears the dirty flag. Callers drive the screen by
 * wiring listeners and images onto these fields themselves.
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
 * Binding for the first-start network choice. It declares no variables, so it only exposes views.
 */
public class DesktopInitwifilayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings while it walks the tree. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow this order, not the field order: the three rows take 1 to 3, their images 4
        // to 6 and nextbtn 7.
        sViewsWithIds.put(R.id.mobile, 1);
        sViewsWithIds.put(R.id.wlan, 2);
        sViewsWithIds.put(R.id.mobileandwlan, 3);
        sViewsWithIds.put(R.id.mobileimg, 4);
        sViewsWithIds.put(R.id.wlanimg, 5);
        sViewsWithIds.put(R.id.mobileandwlanimg, 6);
        sViewsWithIds.put(R.id.nextbtn, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mobile;
    @NonNull
    public final android.widget.LinearLayout mobileandwlan;
    @NonNull
    public final android.widget.ImageView mobileandwlanimg;
    @NonNull
    public final android.widget.ImageView mobileimg;
    @NonNull
    public final android.widget.TextView nextbtn;
    @NonNull
    public final android.widget.LinearLayout wlan;
    @NonNull
    public final android.widget.ImageView wlanimg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set at first; invalidateAll in the constructor narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DesktopInitwifilayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root 0 plus ids 1 to 7. The size must cover the largest slot, or that view
        // cannot be stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mobile = (android.widget.LinearLayout) bindings[1];
        this.mobileandwlan = (android.widget.LinearLayout) bindings[3];
        // The fields are declared alphabetically, so each is read by its table slot.
        // mobileandwlanimg, for example, comes from slot 6 and mobileimg from slot 4.
        this.mobileandwlanimg = (android.widget.ImageView) bindings[6];
        this.mobileimg = (android.widget.ImageView) bindings[4];
        this.nextbtn = (android.widget.TextView) bindings[7];
        this.wlan = (android.widget.LinearLayout) bindings[2];
        this.wlanimg = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root, so a repeated static bind on this view throws.
        this.mboundView0.setTag(null);
        // Attaches the binding to the root under a dedicated tag key, separate from the plain tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings pass zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id reports success and nothing is stored, as the layout has no variables.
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
        // Reading and clearing happen under one lock so a concurrent invalidateAll cannot be lost
        // in between.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopInitwifilayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopInitwifilayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Layout id from cn.org.beldavio.launcher.R, not the imported R.
        return (DesktopInitwifilayoutBinding)DataBindingUtil.<DesktopInitwifilayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_initwifilayout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopInitwifilayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopInitwifilayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then relies on bind to check the tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_initwifilayout, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopInitwifilayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopInitwifilayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root without this exact tag, including a null one, before construction
        // starts.
        if (!"layout/desktop_initwifilayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopInitwifilayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
