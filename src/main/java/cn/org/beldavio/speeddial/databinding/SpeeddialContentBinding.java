/*
 * Binds the speeddial_content layout to typed fields: a custom title bar, two image views, three
 * text views, three relative layouts and three buttons. Every inflate and bind path ends in the
 * constructor. The constructor maps the view tree into a thirteen-slot array and casts each slot
 * by its index. Nothing is data-bound, so invalidateAll, hasPendingBindings and executeBindings
 * only set and clear one dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.speeddial.R;

public class SpeeddialContentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 hold the id views, and slot 0 is the tagged root. The ids come from both
        // the speeddial and the launcher resource classes. Only the slot number ties each id to
        // its field in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customTitleBar, 1);
        sViewsWithIds.put(R.id.speeddial_img, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.collection, 3);
        sViewsWithIds.put(R.id.speeddial_phone, 4);
        sViewsWithIds.put(R.id.speeddial_gx, 5);
        sViewsWithIds.put(R.id.speeddial_gsd, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.speeddial_addphone, 7);
        sViewsWithIds.put(R.id.speeddial_addphonebtn, 8);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.speeddial_sendsms, 9);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.speeddial_sendsmsbtn, 10);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.speeddial_callphone, 11);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.speeddial_callphonebtn, 12);
    }

    @NonNull
    public final ImageView collection;
    @NonNull
    public final CustomTitleBar customTitleBar;
    /**
     * -1 sets every bit, so the binding starts out with pending work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout speeddialAddphone;
    @NonNull
    public final Button speeddialAddphonebtn;
    @NonNull
    public final RelativeLayout speeddialCallphone;
    @NonNull
    public final Button speeddialCallphonebtn;
    @NonNull
    public final TextView speeddialGsd;
    @NonNull
    public final TextView speeddialGx;
    @NonNull
    public final ImageView speeddialImg;
    @NonNull
    public final TextView speeddialPhone;
    @NonNull
    public final RelativeLayout speeddialSendsms;
    @NonNull
    public final Button speeddialSendsmsbtn;

    public SpeeddialContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the root plus the twelve id views. A view added to this map needs a larger count
        // here and a matching cast below, or its slot is never read.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.collection = (ImageView) bindings[3];
        this.customTitleBar = (CustomTitleBar) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings relied on; setRootTag then tags the root again for this
        // binding.
        this.mboundView0.setTag(null);
        this.speeddialAddphone = (RelativeLayout) bindings[7];
        this.speeddialAddphonebtn = (Button) bindings[8];
        this.speeddialCallphone = (RelativeLayout) bindings[11];
        this.speeddialCallphonebtn = (Button) bindings[12];
        this.speeddialGsd = (TextView) bindings[6];
        this.speeddialGx = (TextView) bindings[5];
        this.speeddialImg = (ImageView) bindings[2];
        this.speeddialPhone = (TextView) bindings[4];
        this.speeddialSendsms = (RelativeLayout) bindings[9];
        this.speeddialSendsmsbtn = (Button) bindings[10];
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @NonNull
    public static SpeeddialContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through the library so it can attach the view to root and choose the binding
        // class from the root tag.
        return DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.speeddial_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SpeeddialContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.speeddial_content, null, false), bindingComponent);
    }

    @NonNull
    public static SpeeddialContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts. A view from another layout, or a view with no tag (getTag returns
        // null), throws here before any slot is cast.
        if (!"layout/speeddial_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeeddialContentBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // Shares this lock with hasPendingBindings and executeBindings, so the flag is never read
        // mid-update.
        synchronized (this) {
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
        // Accepts every variable id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and then resets the flags. With nothing bound, clearing them is the whole
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
