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
 * Binds desktop_register_layout to a RegisterActivity ("register"), which receives the clicks of
 * getsmscode and yes.
 */
public class DesktopRegisterLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 2 are the views tagged binding_N; the others are found by id.
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.smscode, 4);
        sViewsWithIds.put(R.id.pass, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView getsmscode;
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
    private cn.org.beldavio.mobile.desktop.activity.RegisterActivity mRegister;
    // listeners
    private OnClickListenerImpl mRegisterOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means register was replaced and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesktopRegisterLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.getsmscode = (android.widget.TextView) bindings[1];
        this.getsmscode.setTag(null);
        this.name = (android.widget.EditText) bindings[3];
        this.pass = (android.widget.EditText) bindings[5];
        this.smscode = (android.widget.EditText) bindings[4];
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
        if (20 == variableId) {
            setRegister((cn.org.beldavio.mobile.desktop.activity.RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegister(@Nullable cn.org.beldavio.mobile.desktop.activity.RegisterActivity Register) {
        this.mRegister = Register;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.activity.RegisterActivity getRegister() {
        return mRegister;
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
        cn.org.beldavio.mobile.desktop.activity.RegisterActivity register = mRegister;
        android.view.View.OnClickListener registerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (register != null) {
                    // read register::onClick
                    registerOnClickAndroidViewViewOnClickListener = (((mRegisterOnClickAndroidViewViewOnClickListener == null) ? (mRegisterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRegisterOnClickAndroidViewViewOnClickListener).setValue(register));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.getsmscode.setOnClickListener(registerOnClickAndroidViewViewOnClickListener);
            this.yes.setOnClickListener(registerOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static DesktopRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopRegisterLayoutBinding)DataBindingUtil.<DesktopRegisterLayoutBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_register_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_register_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopRegisterLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopRegisterLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/desktop_register_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopRegisterLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): register
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.org.beldavio.mobile.desktop.activity.RegisterActivity value;
        public OnClickListenerImpl setValue(cn.org.beldavio.mobile.desktop.activity.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
