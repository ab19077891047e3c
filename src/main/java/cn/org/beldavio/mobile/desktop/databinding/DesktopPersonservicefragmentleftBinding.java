/*
 * Gives typed access to the views of the desktop_personservicefragmentleft layout: a LinearLayout,
 * three TextViews and an XRecyclerView. A static inflate or bind call creates an instance. Its
 * constructor has mapBindings collect the root and five id'd views into a six-slot array, then
 * casts each slot to its field. The layout has no variables or expressions, so the dirty flag only
 * tells whether a rebind is still pending.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DesktopPersonservicefragmentleftBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot from 1 to 5. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addresstype;
    /**
     * Set to -1 so the binding starts out pending. invalidateAll in the constructor then narrows
     * it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final XRecyclerView recycleserviceleft;
    @NonNull
    public final TextView tagtype;
    @NonNull
    public final TextView timetype;
    @NonNull
    public final LinearLayout titlelin;

    static {
        // Each slot must agree with the cast in the constructor. For example, recycleserviceleft
        // goes to slot 5, which is read as an XRecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlelin, 1);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tagtype, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.timetype, 3);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.addresstype, 4);
        sViewsWithIds.put(R.id.recycleserviceleft, 5);
    }

    public DesktopPersonservicefragmentleftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped views. An id missing from the layout leaves its
        // field null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addresstype = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag from the root makes a later bind on this view fail its tag
        // check.
        this.mboundView0.setTag(null);
        this.recycleserviceleft = (XRecyclerView) bindings[5];
        this.tagtype = (TextView) bindings[2];
        this.timetype = (TextView) bindings[3];
        this.titlelin = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock that executeBindings also takes, then
            // schedules a pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns true and is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only clears the pending state; there are no views to write.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopPersonservicefragmentleftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonservicefragmentleftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Through DataBindingUtil, root supplies layout params, and the view is added to root only
        // if attachToRoot is true.
        return (DesktopPersonservicefragmentleftBinding) DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_personservicefragmentleft, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DesktopPersonservicefragmentleftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonservicefragmentleftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout params from the XML are dropped, then
        // validates the tag in bind.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_personservicefragmentleft, null, false), bindingComponent);
    }

    @NonNull
    public static DesktopPersonservicefragmentleftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonservicefragmentleftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as the root of this layout, including one already bound here, throws
        // a RuntimeException.
        if ("layout/desktop_personservicefragmentleft_0".equals(view.getTag())) {
            return new DesktopPersonservicefragmentleftBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
