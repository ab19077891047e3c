/*
 * Holds typed references to the views of the desktop_myservice_recycleview layout: a LinearLayout
 * root and one XRecyclerView named recyclemyservice. Some inflate overloads hand the layout to
 * DataBindingUtil. The others inflate it themselves and pass the root to bind, which checks the
 * root's layout tag before calling the constructor. The constructor files views into an array by
 * slot and marks the binding dirty. With no variables or observed fields, a binding pass only
 * clears that mark.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.mobile.desktop.R;

public class DesktopMyserviceRecycleviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The key is a view id and the value is its slot in the array mapBindings returns; slot 0
        // belongs to the tagged root, so id slots start at 1.
        sViewsWithIds.put(R.id.recyclemyservice, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclemyservice;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DesktopMyserviceRecycleviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // match and returns false.
        super(bindingComponent, root, 0);
        // Length 2 is one slot for the root plus one for recyclemyservice; a view whose id is not
        // a key in sViewsWithIds is not stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // With its layout tag cleared, a later bind call on this same root fails the tag check and
        // throws.
        this.rootLayout.setTag(null);
        this.recyclemyservice = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1];
        // Stores this binding on the root view, where DataBindingUtil can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag value this class writes; any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a binding pass instead of running executeBindings here.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }







    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted, nothing is stored and the
        // result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps an invalidateAll from another thread from
            // slipping in between the two steps; no view property is set afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopMyserviceRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMyserviceRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopMyserviceRecycleviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_myservice_recycleview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopMyserviceRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMyserviceRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and false, the root is not attached and its layout_ attributes are
        // not resolved against a parent, so the caller must add it to a hierarchy.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_myservice_recycleview, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopMyserviceRecycleviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMyserviceRecycleviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with the layout variation if any.
        if (!"layout/desktop_myservice_recycleview_0".equals(view.getTag())) {
            // A null tag also ends here, because equals on the literal is false for null; a root
            // tagged layout/desktop_newscontent_0 fails with that tag in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopMyserviceRecycleviewBinding(bindingComponent, view);
    }

}
