/*
 * Binds the activity_speed_dial_main layout and exposes its nine views as fields. bind first
 * checks the root's layout tag, then the constructor has mapBindings walk the tree once and put
 * each view into the slot that sViewsWithIds gives its id, with slot 0 for the root. The layout
 * declares no variables, so setVariable, onFieldChange and executeBindings only manage the dirty
 * flag that invalidateAll sets.
 */
package cn.org.beldavio.speeddial.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.org.beldavio.speeddial.R;

public class ActivitySpeedDialMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customTitleBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.speeddialbook, 4);
        sViewsWithIds.put(R.id.speeddialbohao, 5);
        sViewsWithIds.put(cn.org.beldavio.message.R.id.selectlin, 6);
        sViewsWithIds.put(R.id.selectall, 7);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.delete, 8);
        sViewsWithIds.put(R.id.deletenum, 9);
    }
    // views
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar customTitleBar;
    @NonNull
    public final android.widget.LinearLayout delete;
    @NonNull
    public final android.widget.TextView deletenum;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView selectall;
    @NonNull
    public final android.widget.LinearLayout selectlin;
    @NonNull
    public final android.widget.Button speeddialbohao;
    @NonNull
    public final android.widget.Button speeddialbook;

    /**
     * Starts at -1 so every bit reads dirty before the first binding pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static ActivitySpeedDialMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpeedDialMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.activity_speed_dial_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySpeedDialMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpeedDialMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySpeedDialMainBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_speed_dial_main, root,  attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpeedDialMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpeedDialMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails the tag check with a RuntimeException naming
        // the tag found.
        if (!"layout/activity_speed_dial_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySpeedDialMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public ActivitySpeedDialMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,@NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root in 0 and the nine listed ids in 1 to 9. Each cast below must match
        // the widget type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.customTitleBar = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.delete = (android.widget.LinearLayout) bindings[8];
        this.deletenum = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the layout tag makes a second bind on this root fail the tag check; setRootTag
        // then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.selectall = (android.widget.TextView) bindings[7];
        this.selectlin = (android.widget.LinearLayout) bindings[6];
        this.speeddialbohao = (android.widget.Button) bindings[5];
        this.speeddialbook = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag dirty, and requestRebind then schedules a binding pass.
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
        // Returns true for any id even though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // lost; nothing else is bound because the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
