/*
 * Gives typed references to the views of an SMS login layout and wires three text views,
 * getsmscode, login and passlogin, to click handling in a SmsLoginActivity. Calling setSms stores
 * the activity, marks bit 0x1 and requests a rebind; executeBindings then points one reused
 * OnClickListenerImpl at the activity and sets it on all three views. Those three views are found
 * by layout tag in slots 1 to 3, while four more are looked up by resource id into slots 4 to 7.
 * The static inflate and bind methods create instances after checking the root view's layout tag.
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

public class DesktopSmsloginLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Resource ids map to slots 4 to 7; slots 1 to 3 hold the tagged clickable views and slot
        // 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.almanac.R.id.img_back, 4);
        sViewsWithIds.put(us.feras.mdv.R.id.title, 5);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.name, 6);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.smscode, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView getsmscode;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.TextView login;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.EditText name;
    @NonNull
    public final android.widget.TextView passlogin;
    @NonNull
    public final android.widget.EditText smscode;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity mSms;
    // listeners
    private OnClickListenerImpl mSmsOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set; afterwards 0x1 marks a new sms and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesktopSmsloginLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no observable-field slots; only the sms variable drives binding.
        super(bindingComponent, root, 0);
        // Eight slots: the root, the three clickable views and the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.getsmscode = (android.widget.TextView) bindings[1];
        // Tags are cleared on the views found by tag once mapping is done.
        this.getsmscode.setTag(null);
        this.imgBack = (android.widget.ImageView) bindings[4];
        this.login = (android.widget.TextView) bindings[2];
        this.login.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.EditText) bindings[6];
        this.passlogin = (android.widget.TextView) bindings[3];
        this.passlogin.setTag(null);
        this.smscode = (android.widget.EditText) bindings[7];
        this.title = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Queues the first bind; until sms is set that bind removes click listeners by setting
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing any pending bits; 0x2 alone passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is recognised; others return false, and a value of another type throws
        // ClassCastException.
        if (25 == variableId) {
            setSms((cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSms(@Nullable cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity Sms) {
        this.mSms = Sms;
        synchronized(this) {
            // Bit 0x1 makes executeBindings rebuild the click wiring for the new activity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity getSms() {
        return mSms;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setSms arriving mid-bind leaves a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity sms = mSms;
        android.view.View.OnClickListener smsOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null sms the listener stays null, so the three views lose their click
                // listeners.
                if (sms != null) {
                    // read sms::onClick
                    smsOnClickAndroidViewViewOnClickListener = (((mSmsOnClickAndroidViewViewOnClickListener == null) ? (mSmsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSmsOnClickAndroidViewViewOnClickListener).setValue(sms));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setSms(activity), dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, so the
            // shared listener is set on getsmscode, login and passlogin.
            this.getsmscode.setOnClickListener(smsOnClickAndroidViewViewOnClickListener);
            this.login.setOnClickListener(smsOnClickAndroidViewViewOnClickListener);
            this.passlogin.setOnClickListener(smsOnClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation runs through DataBindingUtil with the given component.
        return (cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding)DataBindingUtil.<DesktopSmsloginLayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_smslogin_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_smslogin_layout, null, false), bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException naming the tag
        // found.
        if (!"layout/desktop_smslogin_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): sms
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; reassigned on every bind pass that has a
         * non-null sms.
         */
        private cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity value;
        public OnClickListenerImpl setValue(cn.org.beldavio.mobile.desktop.activity.SmsLoginActivity value) {
            this.value = value;
            // Returns null for a null activity so the caller clears the listener, and otherwise
            // returns this for chaining.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on, so the activity's onClick can tell which of the three
            // views was pressed.
            this.value.onClick(arg0);
        }
    }
}
