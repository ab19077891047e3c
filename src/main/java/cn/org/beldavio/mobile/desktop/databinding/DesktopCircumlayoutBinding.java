/*
 * Gives the nearby screen typed handles on its city label, the two tab labels named left and
 * right, and the list, all found by id from one root view. The constructor reads five slots, then
 * queues a rebind that merely clears the dirty flag, since nothing is bound by expression. There
 * is no static inflate or bind method here, so callers build it with the constructor.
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
 * The nearby screen: the city, the activities and services tabs, and the list.
 * Views only, found by id; it binds no variables.
 */
public class DesktopCircumlayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id's slot is the index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cityaddress, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.right, 3);
        sViewsWithIds.put(R.id.recycle, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView cityaddress;
    @NonNull
    public final android.widget.TextView left;
    @NonNull
    public final android.widget.TextView right;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recycle;
    private long mDirtyFlags = -1L;

    public DesktopCircumlayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot indices 0 to 4 come from sViewsWithIds with the root at 0; a missing view leaves
        // its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cityaddress = (android.widget.TextView) bindings[1];
        this.left = (android.widget.TextView) bindings[2];
        this.right = (android.widget.TextView) bindings[3];
        this.recycle = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag and means a rebind is still pending.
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
        // Accepts every id without storing anything, because no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This is the whole rebind: clearing the flag, after which hasPendingBindings reports
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
