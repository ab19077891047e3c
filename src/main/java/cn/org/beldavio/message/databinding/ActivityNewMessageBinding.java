/*
 * Base type for the new-message screen's binding. It exposes the title bar and the two edit fields
 * as public final fields, which a subclass constructor sets once. Its static inflate and bind
 * methods go through DataBindingUtil, which returns the implementation for whichever layout
 * variant was inflated. Each two-argument overload delegates to its fuller form with
 * DataBindingUtil's default component.
 */
package cn.org.beldavio.message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.org.beldavio.base.CustomTitleBar;

/**
 * Binding of the new-message screen (activity_new_message, with a variant for large screens): title, number and text.
 */
public abstract class ActivityNewMessageBinding extends ViewDataBinding {
    @NonNull
    public final CustomTitleBar customtitle;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final EditText etSend;

    /**
     * localFieldCount is the number of observed local fields a subclass tracks. Both
     * implementations pass 0.
     */
    protected ActivityNewMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomTitleBar customtitle, EditText etPhoneNumber, EditText etSend) {
        super(bindingComponent, root, localFieldCount);
        this.customtitle = customtitle;
        this.etPhoneNumber = etPhoneNumber;
        this.etSend = etSend;
    }

    @NonNull
    public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot keeps its LayoutInflater meaning: when it is true and root is non-null, the
        // inflated views are added to root.
        return DataBindingUtil.<ActivityNewMessageBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_new_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewMessageBinding bind(@NonNull View view) {
        // Looks up the implementation for view from the tag on its root, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** The tag on the view's root tells which variant (layout or layout-large) it was inflated from. */
    @NonNull
    public static ActivityNewMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewMessageBinding>bind(view, bindingComponent);
    }
}
