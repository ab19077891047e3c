/*
 * Wraps an inflated addressbook_usedphonebook view tree and keeps direct references to its root
 * LinearLayout, the CustomTitleBar and the RecyclerView. All inflate and bind overloads reach the
 * constructor, directly or via DataBindingUtil, and bind accepts only views carrying this layout's
 * marker tag. The constructor maps the tree in a single pass using viewsWithIds and then schedules
 * a rebind. That rebind only resets dirtyFlags, because no data is bound.
 */
package cn.org.beldavio.addressbook.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.base.CustomTitleBar;

/**
 * Binding for the addressbook_usedphonebook layout: the frequently used contacts screen. No variables.
 */
public class AddressbookUsedphonebookBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * View id to array slot: customtitle goes to 1 and used_recyclerview to 2, with 0 reserved for
     * the root. It is filled by the static block at class load, ahead of any constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final CustomTitleBar customtitle;
    @NonNull
    public final RecyclerView usedRecyclerview;
    @NonNull
    private final LinearLayout boundView0;
    /**
     * Starts at -1 and is set to 1 by invalidateAll and to 0 by executeBindings;
     * hasPendingBindings reports any nonzero value as pending.
     */
    private long dirtyFlags = -1L;

    public AddressbookUsedphonebookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 3 from one walk of the tree: the root, then the two id'd views in
        // their table order.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.boundView0 = (LinearLayout)bindings[0];
        // Clears the root's layout marker once mapping is done, before setRootTag stores this
        // binding on the root.
        this.boundView0.setTag((Object)null);
        this.customtitle = (CustomTitleBar)bindings[1];
        this.usedRecyclerview = (RecyclerView)bindings[2];
        this.setRootTag(root);
        // Called after all fields are set, so the rebind it requests never sees an unassigned
        // view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only touched under this binding's lock, which keeps this set and the clear
        // in executeBindings from overwriting each other.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound from data, a rebind amounts to marking the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, and the value is discarded.
        return true;
    }

    @NonNull
    public static AddressbookUsedphonebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookUsedphonebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent-taking form lets DataBindingUtil inflate the view and create the binding;
        // attachToRoot controls whether the view is added to root.
        return (AddressbookUsedphonebookBinding)DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.addressbook_usedphonebook, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddressbookUsedphonebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookUsedphonebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parentless form inflates a detached view and hands it to bind for the tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.addressbook_usedphonebook, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AddressbookUsedphonebookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookUsedphonebookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that does not carry this layout's marker, including one with a null tag, makes
        // bind throw a RuntimeException showing the tag it found.
        if(!"layout/addressbook_usedphonebook_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AddressbookUsedphonebookBinding(bindingComponent, view);
        }
    }

    static {
        viewsWithIds.put(R.id.customtitle, 1);
        viewsWithIds.put(R.id.used_recyclerview, 2);
    }
}
