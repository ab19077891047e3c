/*
 * Gives typed access to the views of the city tag screen, which has no bound variables or
 * expressions. The constructor maps the layout into 8 slots, assigns each slot to a field, clears
 * the root tag and queues one pass through invalidateAll. That pass only clears the dirty bits.
 * The static inflate methods and bind create instances, and bind refuses any root that lacks this
 * layout's tag.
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

public class NetradioCitytagBinding extends ViewDataBinding {
    /**
     * No included binding layouts, so the include table is null.
     */
    @SuppressWarnings("IncompleteArgNullness")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @SuppressWarnings("IncompleteArgNullness")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 hold views found by id; slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.message.R.id.customtitle, 1);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.spinnertext, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.horscrollview, 3);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.citylist, 4);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.spinner, 5);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.cityrecyclespinner, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.cityrecycle, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.GridView citylist;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView cityrecycle;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView cityrecyclespinner;
    @android.support.annotation.NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView horscrollview;
    @android.support.annotation.NonNull
    public final android.widget.ImageView spinner;
    @android.support.annotation.NonNull
    public final android.widget.TextView spinnertext;

    /**
     * Zero observable fields, and 8 slots cover indices 0 to 7. Each cast must match the layout's
     * view type, or construction throws ClassCastException.
     */
    public NetradioCitytagBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.citylist = (android.widget.GridView) bindings[4];
        this.cityrecycle = (android.support.v7.widget.RecyclerView) bindings[7];
        this.cityrecyclespinner = (android.support.v7.widget.RecyclerView) bindings[6];
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.horscrollview = (android.widget.HorizontalScrollView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared after lookup; the binding is then stored on the root and the
        // first pass is queued.
        this.mboundView0.setTag(null);
        this.spinner = (android.widget.ImageView) bindings[5];
        this.spinnertext = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the dirty bits with 0x1, the only flag this binding has.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidate and the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the dirty bits under the lock; there is nothing else to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
    public static NetradioCitytagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetradioCitytagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, attaching to root only when asked.
        return (NetradioCitytagBinding)DataBindingUtil.<NetradioCitytagBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.netradio_citytag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NetradioCitytagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetradioCitytagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and routes the root through bind, so the tag check still applies.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.netradio_citytag, null, false), bindingComponent);
    }
    @NonNull
    public static NetradioCitytagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetradioCitytagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout or one with no tag, and reports the actual tag in the
        // RuntimeException message.
        if (!"layout/netradio_citytag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NetradioCitytagBinding(bindingComponent, view);
    }
}
