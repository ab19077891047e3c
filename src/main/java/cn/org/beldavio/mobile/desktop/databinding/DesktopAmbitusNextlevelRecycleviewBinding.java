/*
 * Holds typed references to the views of the activity-list layout so callers can reach them
 * without lookups. The constructor maps the root and five id-tagged children into six slots, casts
 * each to its field and queues an initial rebind. Since no variables exist, executeBindings only
 * clears the dirty flag. There is no static inflate or bind helper, so callers pass a root view
 * directly to the constructor.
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
 * The activity list of the activities screen: a row of filter buttons (type, time, city) over the list.
 * Views only, found by id; it binds no variables.
 */
public class DesktopAmbitusNextlevelRecycleviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id's slot is the index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlelin, 1);
        sViewsWithIds.put(R.id.tagtype, 2);
        sViewsWithIds.put(R.id.timetype, 3);
        sViewsWithIds.put(R.id.addresstype, 4);
        sViewsWithIds.put(R.id.recycleambitusnextlevel, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout titlelin;
    @NonNull
    public final android.widget.TextView tagtype;
    @NonNull
    public final android.widget.TextView timetype;
    @NonNull
    public final android.widget.TextView addresstype;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recycleambitusnextlevel;
    private long mDirtyFlags = -1L;

    public DesktopAmbitusNextlevelRecycleviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover the root at 0 and the ids at 1 to 5; a view missing from the layout
        // leaves its slot null, and the matching field then holds null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titlelin = (android.widget.LinearLayout) bindings[1];
        this.tagtype = (android.widget.TextView) bindings[2];
        this.timetype = (android.widget.TextView) bindings[3];
        this.addresstype = (android.widget.TextView) bindings[4];
        this.recycleambitusnextlevel = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; it just records that a rebind is pending.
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

    /**
     * Returns true for every id and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; after it, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
