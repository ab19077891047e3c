/*
 * Binds the views of the item layout to typed public fields so callers reach them without looking
 * them up one by one. The static inflate overloads either go through DataBindingUtil or inflate
 * the layout directly and pass the root to bind, which checks the root's tag before building the
 * binding. The constructor has mapBindings fill an eight-slot array, using the viewsWithIds table
 * to place each view, and then copies each slot into its field. dirtyFlags records whether a
 * rebind is pending, and since the layout declares nothing to bind, executeBindings only clears
 * it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.weight.RoundImageView;

public class ItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView catalog;
    @NonNull
    public final TextView itemtv;
    @NonNull
    public final ImageView ivUserItemCheck;
    @NonNull
    public final RoundImageView ivUserItemIcon;
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final LinearLayout title;
    @NonNull
    public final TextView tvUserItemName;
    @NonNull
    private final LinearLayout boundView0;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists.
     */
    private long dirtyFlags = -1L;

    public ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 must exceed the largest slot in viewsWithIds (7), or that view would have no
        // place in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.catalog = (TextView)bindings[2];
        this.itemtv = (TextView)bindings[7];
        this.ivUserItemCheck = (ImageView)bindings[4];
        this.ivUserItemIcon = (RoundImageView)bindings[5];
        this.boundView0 = (LinearLayout)bindings[0];
        // Clears the layout tag that bind checked, so the root tag can be taken over by the
        // binding.
        this.boundView0.setTag((Object)null);
        this.rootview = (LinearLayout)bindings[3];
        this.title = (LinearLayout)bindings[1];
        this.tvUserItemName = (TextView)bindings[6];
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit whatever the earlier value was; any nonzero value counts as
            // pending.
            this.dirtyFlags = 1L;
        }

        // Called outside the lock, so scheduling the rebind never holds this binding's monitor.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reads and resets under the same lock as invalidateAll, so a mark made after the
            // reset still leaves the flag set for the next pass.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field can ever trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping the item layout to this class.
        return (ItemBinding)DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root through bind for the
        // tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not the item layout's root, or one whose tag is null, fails the check and
        // raises a RuntimeException that shows the tag it found.
        if(!"layout/item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemBinding(bindingComponent, view);
        }
    }

    static {
        // The number given with each id is the slot the constructor reads, for example
        // tv_user_item_name goes to slot 6, which becomes tvUserItemName.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.catalog, 2);
        viewsWithIds.put(cn.org.beldavio.internet.R.id.rootview, 3);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.iv_user_item_check, 4);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.iv_user_item_icon, 5);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.tv_user_item_name, 6);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.itemtv, 7);
    }
}
