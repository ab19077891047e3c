/*
 * Generated data-binding class for the desktop user-info layout: it locates ten views with
 * resource IDs and exposes them as fields, but binds no variables or expressions. The static
 * inflate and bind methods create it. Each of them checks the root view's layout tag, and the
 * constructor then fills the view fields from a slot array. The dirty-flag methods only track
 * whether a rebind is pending, because executeBindings has nothing to write to the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.almanac.R;

public class DesktopUserinfoLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource ID to its slot in the array that mapBindings returns. Slot 0 is
     * reserved for the root, so the IDs take slots 1 to 10, and the constructor's casts must match
     * these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.name, 2);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.authentication, 3);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.state, 4);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layoutInsurance, 5);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.healthDevice, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.myOrder, 7);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.myActivities, 8);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.systemPush, 9);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.exitlogin, 10);
    }

    // views
    @NonNull
    public final LinearLayout authentication;
    @NonNull
    public final TextView exitlogin;
    @NonNull
    public final LinearLayout healthDevice;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout layoutInsurance;
    /**
     * The layout's root view, kept private because it has no ID of its own and is reached only
     * through slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout myActivities;
    @NonNull
    public final LinearLayout myOrder;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView state;
    @NonNull
    public final LinearLayout systemPush;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DesktopUserinfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 11 slots, the root plus the ten ID-mapped views, and gets back the views found
        // under root.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.authentication = (LinearLayout) bindings[3];
        this.exitlogin = (TextView) bindings[10];
        this.healthDevice = (LinearLayout) bindings[6];
        this.imgBack = (ImageView) bindings[1];
        this.layoutInsurance = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the temporary tag the layout carried on the root so the view's tag is free once
        // binding is set up.
        this.mboundView0.setTag(null);
        this.myActivities = (LinearLayout) bindings[8];
        this.myOrder = (LinearLayout) bindings[7];
        this.name = (TextView) bindings[2];
        this.state = (TextView) bindings[4];
        this.systemPush = (LinearLayout) bindings[9];
        // Attaches this binding to the root view so the binding can later be looked up from the
        // view itself.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind; mDirtyFlags also starts at -1L,
        // so hasPendingBindings is true even before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class has, and it stands for a full invalidation
            // rather than any variable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still outstanding; executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that the setters use, and nothing follows
        // because no view in this layout takes a bound value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout named in the launcher module's R class through DataBindingUtil,
        // which constructs this binding for the inflated root.
        return (DesktopUserinfoLayoutBinding) DataBindingUtil.<DesktopUserinfoLayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_userinfo_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DesktopUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs the root through bind, which checks its
        // tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_userinfo_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DesktopUserinfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopUserinfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag this binding was made for; any other view, including
        // one with a null tag, fails with a RuntimeException.
        if (!"layout/desktop_userinfo_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopUserinfoLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
