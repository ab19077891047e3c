/*
 * Holds typed references to the views of the desktop_personalactivitiesrelease layout: a
 * LinearLayout root, an ImageView, EditText and TextView fields with their LinearLayout rows, a
 * RecyclerView and a Button. bind checks the root's layout tag and then calls the constructor; the
 * inflate overloads reach it either through DataBindingUtil or through bind. The constructor lets
 * mapBindings fill a 17-slot array and casts each slot to its field's type. It then marks the
 * binding dirty. With no variables or observed fields, executeBindings only clears that mark.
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

import cn.org.beldavio.launcher.R;

public class DesktopPersonalactivitiesreleaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids come from both the imported R and cn.org.beldavio.mobile.desktop.R. Each key must equal
        // the id the inflated view really carries, or that slot stays unfilled.
        sViewsWithIds.put(R.id.bannerimg, 1);
        // Keys from the two R classes alternate by slot: slot 1 uses the imported launcher R, slot
        // 2 the desktop R, slot 3 the launcher R again.
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.acttitle, 2);
        sViewsWithIds.put(R.id.acttypelin, 3);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.acttype, 4);
        sViewsWithIds.put(R.id.actstarttimelin, 5);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.actstarttime, 6);
        sViewsWithIds.put(R.id.actendtimelin, 7);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.actendtime, 8);
        sViewsWithIds.put(R.id.actaddresslin, 9);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.actaddress, 10);
        // Slots 11 through 15 all take their ids from the desktop R; slot 16, publishact, goes
        // back to the imported R.
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.activitiesaddressdetail, 11);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.activitiesfee, 12);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.activitiesnumber, 13);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.actcontent, 14);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.recycler_act, 15);
        sViewsWithIds.put(R.id.publishact, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView actaddress;
    @NonNull
    public final android.widget.LinearLayout actaddresslin;
    @NonNull
    public final android.widget.EditText actcontent;
    @NonNull
    public final android.widget.TextView actendtime;
    @NonNull
    public final android.widget.LinearLayout actendtimelin;
    @NonNull
    public final android.widget.EditText activitiesaddressdetail;
    @NonNull
    public final android.widget.EditText activitiesfee;
    @NonNull
    public final android.widget.EditText activitiesnumber;
    @NonNull
    public final android.widget.TextView actstarttime;
    @NonNull
    public final android.widget.LinearLayout actstarttimelin;
    @NonNull
    public final android.widget.EditText acttitle;
    @NonNull
    public final android.widget.TextView acttype;
    @NonNull
    public final android.widget.LinearLayout acttypelin;
    @NonNull
    public final android.widget.ImageView bannerimg;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.Button publishact;
    /**
     * The field name drops the underscore from its id recycler_act; it is filled from slot 15.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerAct;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DesktopPersonalactivitiesreleaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, which leaves onFieldChange with nothing to handle.
        super(bindingComponent, root, 0);
        // Size 17 is the root in slot 0 plus 16 id slots numbered 1 to 16, matching the puts
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // The casts read slots out of order, but each index must match the one its id was given
        // above; a view of another class at a slot fails with ClassCastException.
        this.actaddress = (android.widget.TextView) bindings[10];
        this.actaddresslin = (android.widget.LinearLayout) bindings[9];
        this.actcontent = (android.widget.EditText) bindings[14];
        this.actendtime = (android.widget.TextView) bindings[8];
        this.actendtimelin = (android.widget.LinearLayout) bindings[7];
        this.activitiesaddressdetail = (android.widget.EditText) bindings[11];
        this.activitiesfee = (android.widget.EditText) bindings[12];
        this.activitiesnumber = (android.widget.EditText) bindings[13];
        this.actstarttime = (android.widget.TextView) bindings[6];
        this.actstarttimelin = (android.widget.LinearLayout) bindings[5];
        this.acttitle = (android.widget.EditText) bindings[2];
        this.acttype = (android.widget.TextView) bindings[4];
        // acttypelin in slot 3 holds the row, and acttype in slot 4 holds the TextView inside it;
        // the start time, end time and address rows pair up the same way (5 and 6, 7 and 8, 9 and
        // 10).
        this.acttypelin = (android.widget.LinearLayout) bindings[3];
        this.bannerimg = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag means a second bind on this root fails the tag check and throws.
        this.rootLayout.setTag(null);
        this.publishact = (android.widget.Button) bindings[16];
        this.recyclerAct = (android.support.v7.widget.RecyclerView) bindings[15];
        // Stores this binding on the root for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag value this class writes; any nonzero value makes hasPendingBindings
                // true.
                mDirtyFlags = 0x1L;
        }
        // Leaves running executeBindings to a later pass scheduled by the base class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A zero flag means the last executeBindings has run with no invalidation since.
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
        // There are no variables to bind, so the call ignores both arguments and returns true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock so a concurrent invalidateAll is not
            // dropped; the snapshot updates no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopPersonalactivitiesreleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopPersonalactivitiesreleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the other bindings, this file's layout and most ids come from the same imported
        // R.
        return (DesktopPersonalactivitiesreleaseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.desktop_personalactivitiesrelease, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopPersonalactivitiesreleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopPersonalactivitiesreleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated detached, with no parent and no attachment, then checked by bind
        // before the constructor runs.
        return bind(inflater.inflate(R.layout.desktop_personalactivitiesrelease, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopPersonalactivitiesreleaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopPersonalactivitiesreleaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with the layout variation if any.
        if (!"layout/desktop_personalactivitiesrelease_0".equals(view.getTag())) {
            // A null or different tag throws here; for example, a root tagged
            // layout/desktop_newscontent_0 is rejected, and that tag appears in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopPersonalactivitiesreleaseBinding(bindingComponent, view);
    }

}
