/*
 * Binds the views of the updatephone layout to typed public fields: a title bar with finish and
 * save areas, a photo, a name field, three phone rows and an add row. Callers get a binding from
 * the static inflate overloads, or from bind when they already hold the inflated root, and bind
 * rejects any view without the expected layout tag. The constructor has mapBindings fill a 25-slot
 * array by the id-to-slot table in viewsWithIds and assigns each slot to its field. dirtyFlags
 * only tracks whether a rebind is pending, because nothing in the layout is bound to data.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.weight.RoundImageView;
import cn.org.beldavio.base.CustomTitleBar;

public class UpdatephoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final CustomTitleBar customtitle;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView img3;
    @NonNull
    public final ImageView imgadd;
    @NonNull
    public final RoundImageView imgphoto;
    @NonNull
    public final TextView item1;
    @NonNull
    public final TextView item2;
    @NonNull
    public final TextView item3;
    @NonNull
    public final TextView itemadd;
    @NonNull
    public final LinearLayout ivFinish;
    @NonNull
    public final LinearLayout ivSave;
    @NonNull
    public final LinearLayout linphone1;
    @NonNull
    public final LinearLayout linphone2;
    @NonNull
    public final LinearLayout linphone3;
    @NonNull
    public final LinearLayout linphoneadd;
    @NonNull
    public final EditText name;
    @NonNull
    public final EditText phone1;
    @NonNull
    public final EditText phone2;
    @NonNull
    public final EditText phone3;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    private final LinearLayout boundView0;
    /**
     * All bits are set at creation, so a rebind is pending before invalidateAll has run.
     */
    private long dirtyFlags = -1L;

    public UpdatephoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 25 is one more than the highest slot (24). If a view is added to viewsWithIds
        // with a higher slot, this count must grow with it, or mapBindings has no room for it.
        Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewsWithIds);
        // Each cast must match the view type in the layout at that slot, or construction fails
        // with a ClassCastException.
        this.customtitle = (CustomTitleBar)bindings[1];
        this.img1 = (ImageView)bindings[10];
        this.img2 = (ImageView)bindings[15];
        this.img3 = (ImageView)bindings[20];
        this.imgadd = (ImageView)bindings[23];
        this.imgphoto = (RoundImageView)bindings[4];
        this.item1 = (TextView)bindings[11];
        this.item2 = (TextView)bindings[16];
        this.item3 = (TextView)bindings[21];
        this.itemadd = (TextView)bindings[24];
        this.ivFinish = (LinearLayout)bindings[2];
        this.ivSave = (LinearLayout)bindings[3];
        // Each phone row uses five slots in a row: row one takes 7 to 11 (linphone1, textView2,
        // phone1, img1, item1), row two 12 to 16 and row three 17 to 21.
        this.linphone1 = (LinearLayout)bindings[7];
        this.linphone2 = (LinearLayout)bindings[12];
        this.linphone3 = (LinearLayout)bindings[17];
        // The add row has no label or edit field, so it takes only three slots, 22 to 24.
        this.linphoneadd = (LinearLayout)bindings[22];
        this.boundView0 = (LinearLayout)bindings[0];
        // Removes the layout tag now that bind has checked it, which leaves the root tag free for
        // setRootTag.
        this.boundView0.setTag((Object)null);
        this.name = (EditText)bindings[6];
        this.phone1 = (EditText)bindings[9];
        this.phone2 = (EditText)bindings[14];
        this.phone3 = (EditText)bindings[19];
        this.textView = (TextView)bindings[5];
        this.textView2 = (TextView)bindings[8];
        this.textView3 = (TextView)bindings[13];
        this.textView4 = (TextView)bindings[18];
        // Attaches this binding to the root view so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for every pending change, and any value other than zero means a
            // rebind is due.
            this.dirtyFlags = 1L;
        }

        // Kept outside the synchronized block so the rebind request is made without holding the
        // lock.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from the last invalidateAll, until executeBindings clears
            // the flags.
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a later invalidateAll sets
            // them again instead of being lost.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @NonNull
    public static UpdatephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdatephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding class registered for this layout, which the cast
        // expects to be this class.
        return (UpdatephoneBinding)DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.updatephone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UpdatephoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdatephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated unattached and with no parent, and bind then checks its tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.updatephone, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static UpdatephoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdatephoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the updatephone layout tag; a null or different tag throws a
        // RuntimeException that names the tag found.
        if(!"layout/updatephone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new UpdatephoneBinding(bindingComponent, view);
        }
    }

    static {
        // Runs before any instance is built, so the constructor's mapBindings call always sees the
        // full table.
        viewsWithIds.put(R.id.customtitle, 1);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.iv_finish, 2);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.iv_save, 3);
        viewsWithIds.put(R.id.imgphoto, 4);
        viewsWithIds.put(R.id.textView, 5);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.name, 6);
        viewsWithIds.put(R.id.linphone1, 7);
        viewsWithIds.put(R.id.textView2, 8);
        viewsWithIds.put(R.id.phone1, 9);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.img1, 10);
        viewsWithIds.put(R.id.item1, 11);
        viewsWithIds.put(R.id.linphone2, 12);
        viewsWithIds.put(R.id.textView3, 13);
        viewsWithIds.put(R.id.phone2, 14);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.img2, 15);
        viewsWithIds.put(R.id.item2, 16);
        viewsWithIds.put(R.id.linphone3, 17);
        viewsWithIds.put(R.id.textView4, 18);
        viewsWithIds.put(R.id.phone3, 19);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.img3, 20);
        viewsWithIds.put(R.id.item3, 21);
        viewsWithIds.put(R.id.linphoneadd, 22);
        viewsWithIds.put(cn.org.beldavio.launcher.R.id.imgadd, 23);
        viewsWithIds.put(R.id.itemadd, 24);
    }
}
