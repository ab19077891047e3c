/*
 * Binds the speeddialinsertordeletephone layout, four buttons and three plain views, to typed
 * fields. Each inflate overload reaches the constructor through the library or through bind. The
 * constructor fills an eight-slot array from the view tree and casts each slot to its field. No
 * variables are bound, so the dirty-flag methods only mark and clear pending work.
 */
package cn.org.beldavio.speeddial.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.org.beldavio.launcher.R;

public class SpeeddialinsertordeletephoneBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 hold the id views, and slot 0 is the tagged root. The button ids come from
        // the launcher resource class and the plain-view ids from the speeddial one. The slot
        // numbers must agree with the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.insert, 1);
        sViewsWithIds.put(cn.org.beldavio.speeddial.R.id.insertid, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(cn.org.beldavio.speeddial.R.id.deleteid, 4);
        sViewsWithIds.put(R.id.other, 5);
        sViewsWithIds.put(cn.org.beldavio.speeddial.R.id.otherid, 6);
        sViewsWithIds.put(R.id.cancle, 7);
    }

    @NonNull
    public final Button cancle;
    @NonNull
    public final Button delete;
    @NonNull
    public final View deleteid;
    @NonNull
    public final Button insert;
    @NonNull
    public final View insertid;
    /**
     * Starts with all bits set, so the first check reports pending bindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button other;
    @NonNull
    public final View otherid;

    public SpeeddialinsertordeletephoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven id views. For example, the id mapped to slot 7 is read back
        // as the cancle button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cancle = (Button) bindings[7];
        this.delete = (Button) bindings[3];
        // Cast only to View, so the field exposes no widget-specific methods.
        this.deleteid = (View) bindings[4];
        this.insert = (Button) bindings[1];
        this.insertid = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the binding tag from the root LinearLayout; setRootTag below tags the root with
        // this binding instead.
        this.mboundView0.setTag(null);
        this.other = (Button) bindings[5];
        this.otherid = (View) bindings[6];
        setRootTag(root);
        // Requests the first pass right away; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @NonNull
    public static SpeeddialinsertordeletephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialinsertordeletephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout, optionally attaches it to root, and selects this class
        // by the root tag.
        return DataBindingUtil.inflate(inflater, R.layout.speeddialinsertordeletephone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SpeeddialinsertordeletephoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialinsertordeletephoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so bind must verify the tag itself.
        return bind(inflater.inflate(R.layout.speeddialinsertordeletephone, null, false), bindingComponent);
    }

    @NonNull
    public static SpeeddialinsertordeletephoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialinsertordeletephoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws on a view that was not inflated from this layout, including a view whose tag is
        // null, before the casts can misread its slots.
        if (!"layout/speeddialinsertordeletephone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeeddialinsertordeletephoneBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock marks a pending pass; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means a concurrent invalidateAll is either seen
            // now or leaves the flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
