/*
 * Wraps an inflated addressbook_dialog view tree and keeps direct references to its root
 * LinearLayout and its five id'd children (insert, delete, other, otherid, cancle), so callers
 * need no findViewById. Every static inflate and bind overload ends in the constructor, either
 * directly or through DataBindingUtil. bind rejects any view whose tag is not this layout's
 * marker. The constructor maps the tree once using the static id table and then marks itself
 * dirty. Because the layout binds no data, executeBindings only clears the dirty flag that
 * hasPendingBindings reports.
 */
package cn.org.beldavio.addressbook.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.org.beldavio.addressbook.R;

/**
 * Binding for the addressbook_dialog layout: the bottom sheet that offers a contact's two or three numbers. No variables.
 */
public class AddressbookDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button cancle;
    @NonNull
    public final Button delete;
    @NonNull
    public final Button insert;
    @NonNull
    public final Button other;
    @NonNull
    public final View otherid;
    @NonNull
    private final LinearLayout boundView0;
    /**
     * Nonzero means a rebind is pending. It is -1 until the constructor's invalidateAll sets it to
     * 1, and executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1L;

    public AddressbookDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and returns an array of 6: the root at 0, then insert at
        // 1 through cancle at 5, in the order given by viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.boundView0 = (LinearLayout)bindings[0];
        // The root's layout marker tag has done its job once the tree is mapped, so it is cleared
        // here; setRootTag then records this binding on the root.
        this.boundView0.setTag((Object)null);
        this.insert = (Button)bindings[1];
        this.delete = (Button)bindings[2];
        this.other = (Button)bindings[3];
        this.otherid = (View)bindings[4];
        this.cancle = (Button)bindings[5];
        this.setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field has been
        // assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to dirtyFlags takes the binding's own lock, so a flag set here cannot be
        // lost to a concurrent clear in executeBindings.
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
            // No expressions are bound, so a rebind has nothing to update and only clears the
            // pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, so callers always see the variable
        // as accepted.
        return true;
    }

    @NonNull
    public static AddressbookDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, inflation goes through DataBindingUtil, which builds the binding
        // itself; attachToRoot decides whether the view is added to root.
        return (AddressbookDialogBinding)DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.addressbook_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddressbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the view is inflated detached and then checked and wrapped by bind.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.addressbook_dialog, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AddressbookDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this marker. Any other tag, null included,
        // ends in a RuntimeException that names the tag it found.
        if(!"layout/addressbook_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AddressbookDialogBinding(bindingComponent, view);
        }
    }

    static {
        viewsWithIds.put(R.id.insert, 1);
        viewsWithIds.put(R.id.delete, 2);
        viewsWithIds.put(R.id.other, 3);
        viewsWithIds.put(R.id.otherid, 4);
        viewsWithIds.put(R.id.cancle, 5);
    }
}
