/*
 * Gives typed access to the landscape home page: an AutoFlowLayout from com.example.library for
 * the tiles, one ImageView and two TextViews. The ids, slot numbers and field names match
 * DesktopMainLeftBinding, so code can fill either binding the same way. The only difference in
 * behaviour is the root tag bind accepts. With no variables, the rebind queued by the constructor
 * just clears the dirty flag.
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
 * Binding for the landscape home page (layout-land). It declares no variables, so it only exposes the
 * tiles and the weather views.
 */
public class DesktopMainLeftLandBinding extends ViewDataBinding {
    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Same id-to-slot table as the portrait binding, with slot 0 left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.afl_cotent, 1);
        sViewsWithIds.put(R.id.desktop_img, 2);
        sViewsWithIds.put(R.id.desktop_wd, 3);
        sViewsWithIds.put(R.id.desktop_weak, 4);
    }
    // views
    @NonNull
    public final com.example.library.AutoFlowLayout aflCotent;
    @NonNull
    public final android.widget.ImageView desktopImg;
    @NonNull
    public final android.widget.TextView desktopWd;
    @NonNull
    public final android.widget.TextView desktopWeak;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DesktopMainLeftLandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four ids at 1 to 4. desktopWeak, for example, comes
        // from bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The cast requires an AutoFlowLayout at this id in the landscape XML.
        this.aflCotent = (com.example.library.AutoFlowLayout) bindings[1];
        this.desktopImg = (android.widget.ImageView) bindings[2];
        this.desktopWd = (android.widget.TextView) bindings[3];
        this.desktopWeak = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the root's marker tag makes a second static bind on this same view throw.
        this.mboundView0.setTag(null);
        // Records this binding on the root under a dedicated key.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id reports success and nothing is kept, since no variables exist.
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
        // Read and clear happen together under the lock, so an invalidateAll running at the same
        // time cannot be lost between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DesktopMainLeftLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMainLeftLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Layout id from cn.org.beldavio.launcher.R, not the imported R.
        return (DesktopMainLeftLandBinding)DataBindingUtil.<DesktopMainLeftLandBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_main_left_land, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopMainLeftLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMainLeftLandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates through bind.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_main_left_land, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopMainLeftLandBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMainLeftLandBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag carries the layout-land folder prefix. A root inflated from the portrait
        // desktop_main_left fails this check even though its ids match.
        if (!"layout-land/desktop_main_left_land_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopMainLeftLandBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
