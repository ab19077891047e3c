/*
 * Connects the password-reset form to a ForgetPassActivity so that taps on getsmscode and yes
 * reach its onClick. setForget stores the activity and marks bit 0x1. executeBindings then wraps
 * the activity in one reused OnClickListenerImpl and sets that same listener on both views. The
 * other views are plain references found by id, and the static inflate and bind methods build the
 * binding after checking the root tag.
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

import cn.org.beldavio.mobile.desktop.R;

/**
 * Binds desktop_forgetpass_layout to a ForgetPassActivity ("forget"), which receives the clicks of
 * getsmscode and yes.
 */
public class DesktopForgetpassLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 2 are the views tagged binding_N; the others are found by id.
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.smscode, 5);
        sViewsWithIds.put(R.id.pass, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView getsmscode;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.EditText name;
    @NonNull
    public final android.widget.EditText pass;
    @NonNull
    public final android.widget.EditText smscode;
    @NonNull
    public final android.widget.TextView yes;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity mForget;
    // listeners
    private OnClickListenerImpl mForgetOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means forget was replaced and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesktopForgetpassLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the two click targets at 1 and 2 found by binding tag, and
        // the four id views at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.getsmscode = (android.widget.TextView) bindings[1];
        // Clearing the binding tags on getsmscode, yes and the root removes the layout markers
        // once each view is bound.
        this.getsmscode.setTag(null);
        this.imgBack = (android.widget.ImageView) bindings[3];
        this.name = (android.widget.EditText) bindings[4];
        this.pass = (android.widget.EditText) bindings[6];
        this.smscode = (android.widget.EditText) bindings[5];
        this.yes = (android.widget.TextView) bindings[2];
        this.yes.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 overwrites any pending bit, but the 0x3 mask in executeBindings treats it
                // like a change of forget, so the listeners are reset either way.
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
        // Id 8 is the only accepted variable; other ids return false, and a value that is not a
        // ForgetPassActivity throws ClassCastException in the cast.
        if (8 == variableId) {
            setForget((cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setForget(@Nullable cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity Forget) {
        this.mForget = Forget;
        synchronized(this) {
            // The OR keeps a pending 0x2; notifyPropertyChanged(8) runs before the rebind is
            // requested, so observers learn of the new value first.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity getForget() {
        return mForget;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity forget = mForget;
        android.view.View.OnClickListener forgetOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The listener object is created on first need and kept, so later rebinds call
                // setValue on the same instance; for example, setForget(a) then setForget(b)
                // leaves one listener whose value is b. When forget is null this block is skipped
                // and the local stays null.
                if (forget != null) {
                    // read forget::onClick
                    forgetOnClickAndroidViewViewOnClickListener = (((mForgetOnClickAndroidViewViewOnClickListener == null) ? (mForgetOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForgetOnClickAndroidViewViewOnClickListener).setValue(forget));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share one listener, so the activity's onClick receives the tapped view as
            // its argument; with a null forget, both click listeners are removed.
            this.getsmscode.setOnClickListener(forgetOnClickAndroidViewViewOnClickListener);
            this.yes.setOnClickListener(forgetOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static DesktopForgetpassLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopForgetpassLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopForgetpassLayoutBinding)DataBindingUtil.<DesktopForgetpassLayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_forgetpass_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopForgetpassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopForgetpassLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the view gets no parent layout params before bind checks its
        // tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_forgetpass_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopForgetpassLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopForgetpassLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException with the found tag when the view was not inflated from
        // desktop_forgetpass_layout.
        if (!"layout/desktop_forgetpass_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopForgetpassLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): forget
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity to forward to; it stays null until setValue gets a non-null value.
         */
        private cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity value;
        /**
         * Returning null for a null value lets executeBindings clear the click listeners instead
         * of installing one with nothing to forward to.
         */
        public OnClickListenerImpl setValue(cn.org.beldavio.mobile.desktop.activity.ForgetPassActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view unchanged; value is already set when this runs, since
            // setValue returns the listener only for a non-null value.
            this.value.onClick(arg0);
        }
    }
}
