/*
 * Binds the message list screen's layout for the default size. The constructor walks the inflated
 * view tree once, fills a 9-slot array with the root and the eight views that have ids, and passes
 * the eight views to ActivityMessageBinding's fields. The layout has no variables and no observed
 * fields, so the dirty flags only record whether the single empty binding pass is still pending.
 */
package cn.org.beldavio.message.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.base.CustomTitleBar;

/**
 * The ActivityMessageBinding of layout/activity_message.xml (root tag "layout/activity_message_0"). No variables.
 */
public class ActivityMessageBindingImpl extends ActivityMessageBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 8, matching the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_delete, 1);
        sViewsWithIds.put(R.id.customtitle, 2);
        sViewsWithIds.put(R.id.deletenum, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.selectall, 6);
        sViewsWithIds.put(R.id.selectlin, 7);
        sViewsWithIds.put(R.id.sendlin, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. invalidateAll sets it to 1, executeBindings clears it to 0, and
     * hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags = -1L;

    public ActivityMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields. Each cast must match the view type the layout holds
        // at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CustomTitleBar) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
