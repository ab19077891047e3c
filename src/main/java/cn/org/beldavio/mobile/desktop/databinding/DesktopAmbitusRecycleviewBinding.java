/*
 * Keeps typed references to the three tab labels and the list of the user's activities layout, so
 * the screen can reach them without lookups. The constructor fills five slots, root at 0 and ids
 * at 1 to 4, from the root view, casts each to its field and queues one rebind. That rebind only
 * clears the flag because no expression is bound. No static inflate or bind helper exists, so the
 * root view goes straight to the constructor.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.org.beldavio.mobile.desktop.R;

/**
 * The user's activities: three tabs (published, signed up, ended) over the list.
 * Views only, found by id; it binds no variables.
 */
public class DesktopAmbitusRecycleviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id's slot is the index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wofabu, 1);
        sViewsWithIds.put(R.id.daicanjia, 2);
        sViewsWithIds.put(R.id.lishi, 3);
        sViewsWithIds.put(R.id.recycleambitus, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView wofabu;
    @NonNull
    public final android.widget.TextView daicanjia;
    @NonNull
    public final android.widget.TextView lishi;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recycleambitus;
    private long mDirtyFlags = -1L;

    public DesktopAmbitusRecycleviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots fit indices 0 to 4; each cast below has to use the index its id got in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wofabu = (android.widget.TextView) bindings[1];
        this.daicanjia = (android.widget.TextView) bindings[2];
        this.lishi = (android.widget.TextView) bindings[3];
        this.recycleambitus = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single 0x1 bit just marks the initial rebind as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id counts as set and nothing is kept, as there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to write, a rebind only resets the flag, after which hasPendingBindings
        // turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
