/*
 * Binds desktop_login_layout to one LoginActivity variable: every clickable TextView forwards its
 * clicks to that activity's onClick(View). Setting the activity through setLogin or setVariable
 * marks bit 0x1 and queues a rebind. executeBindings then wraps the activity in a single reused
 * OnClickListenerImpl and installs it on all five views. The two EditTexts are only exposed as
 * fields, and nothing in this binding reads or writes their text.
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
 * Binds desktop_login_layout to a LoginActivity ("login"), which receives the clicks of login,
 * smslogin, forgetpass, register and agreement.
 */
public class DesktopLoginLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without a binding tag need an id entry. The click targets are found through their
     * tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 are the views tagged binding_N; the others are found by id.
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.pass, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView agreement;
    @NonNull
    public final android.widget.TextView forgetpass;
    @NonNull
    public final android.widget.TextView login;
    @NonNull
    public final android.widget.EditText name;
    @NonNull
    public final android.widget.EditText pass;
    @NonNull
    public final android.widget.TextView register;
    @NonNull
    public final android.widget.TextView smslogin;
    /**
     * The root LinearLayout is kept private; callers reach it through getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private cn.org.beldavio.mobile.desktop.activity.LoginActivity mLogin;
    // listeners
    private OnClickListenerImpl mLoginOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means login was replaced and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesktopLoginLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root 0, the five tagged click views 1 to 5, and name and pass at 6 and 7.
        // For example, login comes from bindings[1] and agreement from bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.agreement = (android.widget.TextView) bindings[5];
        // Tags are cleared only on the tagged click views. name and pass were found by id and are
        // left alone.
        this.agreement.setTag(null);
        this.forgetpass = (android.widget.TextView) bindings[3];
        this.forgetpass.setTag(null);
        this.login = (android.widget.TextView) bindings[1];
        this.login.setTag(null);
        this.name = (android.widget.EditText) bindings[6];
        this.pass = (android.widget.EditText) bindings[7];
        this.register = (android.widget.TextView) bindings[4];
        this.register.setTag(null);
        this.smslogin = (android.widget.TextView) bindings[2];
        this.smslogin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the root's marker tag makes a later static bind on this same view throw.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so any pending 0x1 is replaced; 0x2 still passes the 0x3
                // test in executeBindings and the listener is rebuilt from mLogin anyway.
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
        // 12 is the only id this binding accepts; it is also the id setLogin passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (12 == variableId) {
            // A value that is not a LoginActivity fails this cast with ClassCastException.
            setLogin((cn.org.beldavio.mobile.desktop.activity.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogin(@Nullable cn.org.beldavio.mobile.desktop.activity.LoginActivity Login) {
        // Stored before the flag is raised, so the rebind that follows reads the new value.
        // Setting the same activity again still triggers a rebind.
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.activity.LoginActivity getLogin() {
        return mLogin;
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
        // Read outside the lock; a setLogin arriving after this line raises 0x1 again and so gets
        // a later pass.
        cn.org.beldavio.mobile.desktop.activity.LoginActivity login = mLogin;
        android.view.View.OnClickListener loginOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. Just after construction the flags are 0x2 (0x2 & 0x3 = 2), so
        // listeners are set even if setLogin was never called; they are null in that case.
        if ((dirtyFlags & 0x3L) != 0) {
                if (login != null) {
                    // read login::onClick
                    loginOnClickAndroidViewViewOnClickListener = (((mLoginOnClickAndroidViewViewOnClickListener == null) ? (mLoginOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoginOnClickAndroidViewViewOnClickListener).setValue(login));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one listener; the activity's onClick must tell them apart by
            // the View it receives. Passing null removes any earlier listener.
            this.login.setOnClickListener(loginOnClickAndroidViewViewOnClickListener);
            this.smslogin.setOnClickListener(loginOnClickAndroidViewViewOnClickListener);
            this.forgetpass.setOnClickListener(loginOnClickAndroidViewViewOnClickListener);
            this.register.setOnClickListener(loginOnClickAndroidViewViewOnClickListener);
            this.agreement.setOnClickListener(loginOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static DesktopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from cn.org.beldavio.launcher.R rather than the imported R.
        return (DesktopLoginLayoutBinding)DataBindingUtil.<DesktopLoginLayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_login_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_login_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopLoginLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopLoginLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or one already bound through this method, is rejected
        // here.
        if (!"layout/desktop_login_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopLoginLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the activity that receives clicks. It is only set through setValue and is never
         * cleared.
         */
        private cn.org.beldavio.mobile.desktop.activity.LoginActivity value;
        public OnClickListenerImpl setValue(cn.org.beldavio.mobile.desktop.activity.LoginActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings install no listener at all
            // instead of one holding nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the activity sees which of the five views
            // fired.
            this.value.onClick(arg0);
        }
    }
}
