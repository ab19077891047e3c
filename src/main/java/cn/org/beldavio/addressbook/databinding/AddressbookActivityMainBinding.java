/*
 * Binds the addressbook_activity_main layout's views to typed fields in the shape the data-binding
 * runtime expects. mapBindings fills a 14-slot array: slot 0 holds the root, and slots 1 to 13 are
 * placed through the id table built in the static block. The constructor then casts each slot into
 * its field. The layout has no variables, so the dirty flag only records whether a rebind is
 * pending: invalidateAll sets it and executeBindings clears it. Every static inflate and bind
 * method ends in the constructor, either directly or through DataBindingUtil.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.weight.SideBar;
import cn.org.beldavio.base.CustomTitleBar;

/**
 * Binding for the addressbook_activity_main layout: the contact list screen's title, add and used-numbers buttons,
 * search box, first-character row, list with its pinned letter, letter bar and bottom bar. No variables.
 */
public class AddressbookActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. It is filled in the static block, which
     * runs when the class is initialised and so before any constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button addcontact;
    @NonNull
    public final Button addressbookBtnDelete;
    @NonNull
    public final RecyclerView addressbookCountryLvcountry;
    @NonNull
    public final TextView addressbookDialog;
    @NonNull
    public final EditText addressbookQuery;
    @NonNull
    public final Button addressbookSelectAll;
    @NonNull
    public final SideBar addressbookSidrbar;
    @NonNull
    public final TextView addressbookTopChar;
    @NonNull
    public final LinearLayout addressbookTopLayout;
    @NonNull
    public final CustomTitleBar customtitle;
    @NonNull
    public final RecyclerView horrecycleview;
    @NonNull
    public final LinearLayout linbotoom;
    @NonNull
    public final Button usedphone;
    @NonNull
    private final LinearLayout boundView0;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public AddressbookActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero is the number of observable local fields, since this layout binds none.
        super(bindingComponent, root, 0);
        // The array holds 14 slots, so every slot number in viewsWithIds must stay below 14.
        Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.boundView0 = (LinearLayout)bindings[0];
        // Clears the root's layout tag once the views are mapped.
        this.boundView0.setTag((Object)null);
        this.customtitle = (CustomTitleBar)bindings[1];
        this.addcontact = (Button)bindings[2];
        this.usedphone = (Button)bindings[3];
        this.addressbookQuery = (EditText)bindings[4];
        this.horrecycleview = (RecyclerView)bindings[5];
        this.addressbookCountryLvcountry = (RecyclerView)bindings[6];
        this.addressbookTopLayout = (LinearLayout)bindings[7];
        this.addressbookTopChar = (TextView)bindings[8];
        this.addressbookDialog = (TextView)bindings[9];
        this.addressbookSidrbar = (SideBar)bindings[10];
        this.linbotoom = (LinearLayout)bindings[11];
        this.addressbookSelectAll = (Button)bindings[12];
        this.addressbookBtnDelete = (Button)bindings[13];
        // Stores this binding on the root view, so DataBindingUtil can later find it from that
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags takes this object's lock.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // requestRebind schedules executeBindings instead of running it here.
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
            // With nothing to bind, running the bindings only clears the pending flag, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static AddressbookActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, whose mapper picks the binding class from the layout id.
        return (AddressbookActivityMainBinding)DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.addressbook_activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddressbookActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind's tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.addressbook_activity_main, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AddressbookActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressbookActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/addressbook_activity_main_0". Any other view throws,
        // and so does a root already bound once, because the constructor clears that tag.
        if(!"layout/addressbook_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AddressbookActivityMainBinding(bindingComponent, view);
        }
    }

    static {
        // Slot numbers must match the constructor's casts: slot 1 is cast to CustomTitleBar, slot
        // 10 to SideBar, and so on, so a swapped number causes a ClassCastException.
        viewsWithIds.put(R.id.customtitle, 1);
        viewsWithIds.put(R.id.addcontact, 2);
        viewsWithIds.put(R.id.usedphone, 3);
        viewsWithIds.put(R.id.addressbook_query, 4);
        viewsWithIds.put(R.id.horrecycleview, 5);
        viewsWithIds.put(R.id.addressbook_country_lvcountry, 6);
        viewsWithIds.put(R.id.addressbook_top_layout, 7);
        viewsWithIds.put(R.id.addressbook_top_char, 8);
        viewsWithIds.put(R.id.addressbook_dialog, 9);
        viewsWithIds.put(R.id.addressbook_sidrbar, 10);
        viewsWithIds.put(R.id.linbotoom, 11);
        viewsWithIds.put(R.id.addressbook_select_all, 12);
        viewsWithIds.put(R.id.addressbook_btn_delete, 13);
    }
}
