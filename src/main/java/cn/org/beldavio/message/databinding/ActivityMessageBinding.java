/*
 * Abstract binding for the conversation-list layout. Each layout variant has its own concrete
 * subclass, which finds the views and passes them to this constructor. Callers get that subclass
 * only through the static inflate and bind methods, which leave the choice of variant to
 * DataBindingUtil. Callers see only the eight view fields.
 */
package cn.org.beldavio.message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.base.CustomTitleBar;

/**
 * Binding of the conversation list (activity_message, with a variant for large screens): title, pull-to-refresh list,
 * the write bar and the edit bar with select-all and delete.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnDelete;
    @NonNull
    public final CustomTitleBar customtitle;
    @NonNull
    public final TextView deletenum;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView selectall;
    @NonNull
    public final LinearLayout selectlin;
    @NonNull
    public final LinearLayout sendlin;

    /**
     * The subclass resolves the views for its variant, and this constructor only stores them, so
     * every variant exposes the same fields.
     */
    protected ActivityMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout btnDelete, CustomTitleBar customtitle, TextView deletenum, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView selectall, LinearLayout selectlin, LinearLayout sendlin) {
        super(bindingComponent, root, localFieldCount);
        this.btnDelete = btnDelete;
        this.customtitle = customtitle;
        this.deletenum = deletenum;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.selectall = selectall;
        this.selectlin = selectlin;
        this.sendlin = sendlin;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Names only the layout resource; DataBindingUtil picks the variant's binding from what
        // was inflated.
        return DataBindingUtil.<ActivityMessageBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        // Uses the process-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** The tag on the view's root tells which variant (layout or layout-large) it was inflated from. */
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil builds for whichever variant the view came
        // from.
        return DataBindingUtil.<ActivityMessageBinding>bind(view, bindingComponent);
    }
}
