/*
 * Ties the confirm-order layout to a single Double, totalPlan, and writes it as formatted text
 * into tvTotalPlan. setTotalPlan stores the value, marks bit 0x1 dirty and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock and, if bit 0x1 or 0x2 is set,
 * formats the value through the format_total_plan string. The other views are only looked up in
 * the constructor and exposed as fields. Instances come from the static inflate and bind methods,
 * which check the root tag before constructing.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

/**
 * Binds the confirm-order layout to one variable: totalPlan sets the total text.
 */
public class ActivityConfirmOrderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root RelativeLayout and slot 1 is tvTotalPlan, which has no entry here
        // because the data binding library finds it by its binding tag; slots 2 to 4 are found by
        // id, and the constructor reads each view back from that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmitOrder, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final AppCompatButton btnSubmitOrder;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvTotalPlan;
    // variables
    @Nullable
    private Double mTotalPlan;
    // dirty flags: 0x1 totalPlan, 0x2 everything
    private long mDirtyFlags = -1L;

    public ActivityConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover indices 0 to 4, so the count has to stay above every index used in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSubmitOrder = (AppCompatButton) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.titleBar = (CustomTitleBar) bindings[3];
        this.tvTotalPlan = (AppCompatTextView) bindings[1];
        this.tvTotalPlan.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any pending bits; since executeBindings tests the mask 0x3,
                // either bit alone is enough to rewrite the text.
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

    /**
     * Variable id 26 is the only one accepted; any other id returns false and leaves the binding
     * untouched, and a value that is not a Double throws ClassCastException in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setTotalPlan((Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotalPlan(@Nullable Double TotalPlan) {
        this.mTotalPlan = TotalPlan;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full rebind; notifyPropertyChanged tells observers of id
            // 26 before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public Double getTotalPlan() {
        return mTotalPlan;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset in one locked block, so a setTotalPlan arriving during the
        // rebind sets bit 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double totalPlan = mTotalPlan;
        java.lang.String totalPlanText = null;
        // A null totalPlan is turned into 0.0 by safeUnbox before formatting; for example, right
        // after construction the 0x2 flag formats 0.0 through JMathUtil.m2 and format_total_plan.
        if ((dirtyFlags & 0x3L) != 0) {

                // read tvTotalPlan.getResources().getString(R.string.format_total_plan, JMathUtil.m2(totalPlan))
                totalPlanText = tvTotalPlan.getResources().getString(cn.org.beldavio.mobile.desktop.R.string.format_total_plan, JMathUtil.m2(ViewDataBinding.safeUnbox(totalPlan)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPlan, totalPlanText);
        }
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent means no parent layout params are applied; the view then goes
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_confirm_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from activity_confirm_order, or with a null tag, throws
        // RuntimeException naming the tag it had.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }
}
