/*
 * Gives typed fields for the views of the desktop_actions_personalservice_publish layout and
 * declares no data variables, so binding never writes to those views. The constructor resolves all
 * seventeen child views through the id-to-slot table from the static block. The inflate and bind
 * factories create instances after checking the root tag. Rebind bookkeeping still runs, but
 * executeBindings only clears the dirty flag.
 */
package cn.org.beldavio.mobile.desktop.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.net.R;

public class DesktopActionsPersonalservicePublishBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view is listed here, each keyed by the resource id from the R class where it
        // is declared. The values 1 to 17 give its slot in the array mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.net.R.id.left, 1);
        sViewsWithIds.put(cn.org.beldavio.net.R.id.right, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.bannerimg, 3);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.servicetitletv, 4);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.servicetype, 5);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.servicetypetv, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.starttime, 7);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.starttimetv, 8);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.servicetime, 9);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.servicetimetv, 10);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.serviceaddress, 11);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.serviceaddresstv, 12);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.serviceaddressdetail, 13);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.serviceprice, 14);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.contenttv, 15);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.recycler_evpi, 16);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.publish, 17);
    }
    // views
    @NonNull
    public final ImageView bannerimg;
    @NonNull
    public final EditText contenttv;
    @NonNull
    public final TextView left;
    /**
     * The root stays private and is used here only to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button publish;
    @NonNull
    public final RecyclerView recyclerEvpi;
    @NonNull
    public final TextView right;
    @NonNull
    public final LinearLayout serviceaddress;
    @NonNull
    public final EditText serviceaddressdetail;
    @NonNull
    public final TextView serviceaddresstv;
    @NonNull
    public final EditText serviceprice;
    @NonNull
    public final LinearLayout servicetime;
    @NonNull
    public final TextView servicetimetv;
    @NonNull
    public final EditText servicetitletv;
    @NonNull
    public final LinearLayout servicetype;
    @NonNull
    public final TextView servicetypetv;
    @NonNull
    public final LinearLayout starttime;
    @NonNull
    public final TextView starttimetv;
    /**
     * Bit 0x1 stands for everything. The starting value -1 keeps a pass pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DesktopActionsPersonalservicePublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 18 slots, with the root in slot 0 and the table entries in 1 to 17. If a
        // layout view does not match its cast, a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bannerimg = (ImageView) bindings[3];
        this.contenttv = (EditText) bindings[15];
        this.left = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, since the children are found by id rather than by tag.
        this.mboundView0.setTag(null);
        this.publish = (Button) bindings[17];
        this.recyclerEvpi = (RecyclerView) bindings[16];
        this.right = (TextView) bindings[2];
        this.serviceaddress = (LinearLayout) bindings[11];
        this.serviceaddressdetail = (EditText) bindings[13];
        this.serviceaddresstv = (TextView) bindings[12];
        this.serviceprice = (EditText) bindings[14];
        this.servicetime = (LinearLayout) bindings[9];
        this.servicetimetv = (TextView) bindings[10];
        this.servicetitletv = (EditText) bindings[4];
        this.servicetype = (LinearLayout) bindings[5];
        this.servicetypetv = (TextView) bindings[6];
        this.starttime = (LinearLayout) bindings[7];
        this.starttimetv = (TextView) bindings[8];
        setRootTag(root);
        // Requests a first pass even though nothing is bound, so that pass only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the initial -1, so only one meaningful bit remains.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until a pass runs, and becomes true again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock makes hasPendingBindings return false afterwards. No
        // view is changed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DesktopActionsPersonalservicePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopActionsPersonalservicePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the launcher R class, and DataBindingUtil builds this binding
        // from it.
        return (DesktopActionsPersonalservicePublishBinding)DataBindingUtil
            .<DesktopActionsPersonalservicePublishBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_actions_personalservice_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopActionsPersonalservicePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopActionsPersonalservicePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks that the root carries this layout's tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_actions_personalservice_publish, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopActionsPersonalservicePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopActionsPersonalservicePublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag, throws RuntimeException before any binding
        // is built.
        if (!"layout/desktop_actions_personalservice_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopActionsPersonalservicePublishBinding(bindingComponent, view);
    }
}
