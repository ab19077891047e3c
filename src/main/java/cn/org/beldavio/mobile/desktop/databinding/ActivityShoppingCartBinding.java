/*
 * Binds the shopping cart layout to three nullable values (a total, a select-all state and an edit
 * state) and pushes them onto its views. Each setter stores its value, sets its dirty bit under
 * the instance lock and requests a rebind. executeBindings later takes and clears all bits at once
 * and updates only the views whose bits are set. The static inflate and bind methods create
 * instances. The constructor finds views through the id-to-slot table built in the static block,
 * then marks everything dirty so the first pass writes every bound view.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.base.LoadingView;
import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

public class ActivityShoppingCartBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to their slots in the array mapBindings returns. Slot 0 is the
        // root, and slots 1 to 4 are left out because those views are found through their layout
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(cn.org.beldavio.message.R.id.recyclerView, 6);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layoutBottomOperation, 7);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.cbSelectAllContainer, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
    }
    // views
    @NonNull
    public final AppCompatButton btnBuy;
    @NonNull
    public final AppCompatButton btnDelete;
    @NonNull
    public final AppCompatCheckBox cbSelectAll;
    @NonNull
    public final FrameLayout cbSelectAllContainer;
    @NonNull
    public final RelativeLayout layoutBottomOperation;
    @NonNull
    public final LoadingView loadingView;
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
    /**
     * Null counts as false, so the checkbox is left unchecked.
     */
    @Nullable
    private Boolean mIsSelectAll;
    /**
     * Null counts as false, which shows Buy and hides Delete with GONE.
     */
    @Nullable
    private Boolean mIsEdit;
    // dirty flags: 0x1 totalPlan, 0x2 isSelectAll, 0x4 isEdit, 0x8 everything
    private long mDirtyFlags = -1L;

    public ActivityShoppingCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover the root in slot 0 plus slots 1 to 9. If a view type in the layout does
        // not match a cast below, construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnBuy = (AppCompatButton) bindings[3];
        // Clears the tag the layout used to mark this view for binding lookup. The same is done
        // for each tagged view below.
        this.btnBuy.setTag(null);
        this.btnDelete = (AppCompatButton) bindings[4];
        this.btnDelete.setTag(null);
        this.cbSelectAll = (AppCompatCheckBox) bindings[1];
        this.cbSelectAll.setTag(null);
        this.cbSelectAllContainer = (FrameLayout) bindings[8];
        this.layoutBottomOperation = (RelativeLayout) bindings[7];
        this.loadingView = (LoadingView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.titleBar = (CustomTitleBar) bindings[5];
        this.tvTotalPlan = (AppCompatTextView) bindings[2];
        this.tvTotalPlan.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all bound views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone makes every mask in
                // executeBindings (0x9, 0xa, 0xc) match, so earlier single bits add nothing.
                mDirtyFlags = 0x8L;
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
     * Routes a generic variable by id to its typed setter and returns false for any other id, so
     * the caller knows nothing was stored. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setTotalPlan((Double) variable);
        }
        else if (11 == variableId) {
            setIsSelectAll((Boolean) variable);
        }
        else if (10 == variableId) {
            setIsEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotalPlan(@Nullable Double TotalPlan) {
        this.mTotalPlan = TotalPlan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable uses for this value, then asks for
        // a pass; no view is touched here.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public Double getTotalPlan() {
        return mTotalPlan;
    }
    public void setIsSelectAll(@Nullable Boolean IsSelectAll) {
        this.mIsSelectAll = IsSelectAll;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsSelectAll() {
        return mIsSelectAll;
    }
    public void setIsEdit(@Nullable Boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsEdit() {
        return mIsEdit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double totalPlan = mTotalPlan;
        java.lang.String totalPlanJavaLangObjectsNullJavaLangStringTotalPlanInt0 = null;
        java.lang.Boolean isSelectAll = mIsSelectAll;
        java.lang.Boolean isEdit = mIsEdit;
        // For example, after setTotalPlan(null) the flags are 0x1. safeUnbox turns null into 0,
        // and the text becomes format_total_plan filled with JMathUtil.m2 of that 0.
        if ((dirtyFlags & 0x9L) != 0) {

                // read JMathUtil.m2(totalPlan == null ? 0 : totalPlan)
                totalPlanJavaLangObjectsNullJavaLangStringTotalPlanInt0 = JMathUtil.m2(ViewDataBinding.safeUnbox(totalPlan));


                // read tvTotalPlan.getResources().getString(R.string.format_total_plan, JMathUtil.m2(totalPlan))
                totalPlanJavaLangObjectsNullJavaLangStringTotalPlanInt0 = tvTotalPlan.getResources().getString(cn.org.beldavio.mobile.desktop.R.string.format_total_plan, totalPlanJavaLangObjectsNullJavaLangStringTotalPlanInt0);
        }
        int tvTotalPlanAndroidDatabindingViewGoneJavaLangBooleanIsEdit0 = 0;
        boolean isSelectAllBoolean = false;
        int btnDeleteAndroidDatabindingViewGoneJavaLangBooleanIsEditToInt0 = 0;
        // A call to setIsEdit alone leaves the flags at 0x4, so this block is skipped and the
        // checkbox keeps its state.
        if ((dirtyFlags & 0xaL) != 0) {

            // read isSelectAll == null ? false : isSelectAll
            isSelectAllBoolean = isSelectAll != null ? isSelectAll : false;
            if((dirtyFlags & 0xaL) != 0) {
                if(isSelectAllBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // With isEdit true, Buy becomes INVISIBLE and still takes space, while Delete becomes
        // VISIBLE. With false or null, Buy is VISIBLE and Delete is GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            // read isEdit == null ? false : isEdit
            isEdit = isEdit != null ? isEdit : false;
            if((dirtyFlags & 0xcL) != 0) {
                if(isEdit) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read isEdit ? View.INVISIBLE : View.VISIBLE
            tvTotalPlanAndroidDatabindingViewGoneJavaLangBooleanIsEdit0 = isEdit ? View.INVISIBLE : View.VISIBLE;

            // read isEdit ? View.VISIBLE : View.GONE
            btnDeleteAndroidDatabindingViewGoneJavaLangBooleanIsEditToInt0 = isEdit ? View.VISIBLE : View.GONE;
        }
        // Views are written only after all values are computed, each under the same mask that
        // guarded its computation.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnBuy.setVisibility(tvTotalPlanAndroidDatabindingViewGoneJavaLangBooleanIsEdit0);
            this.btnDelete.setVisibility(btnDeleteAndroidDatabindingViewGoneJavaLangBooleanIsEditToInt0);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The adapter changes the checked state only when it differs, so an unchanged value
            // does not fire the checkbox's change listener again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelectAll, isSelectAllBoolean);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                    // The adapter skips the write when the text is unchanged, which avoids a
                    // needless relayout.
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPlan, totalPlanJavaLangObjectsNullJavaLangStringTotalPlanInt0);
        }
    }
    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, attaching to root
        // only when attachToRoot is true.
        return (ActivityShoppingCartBinding)DataBindingUtil
            .<ActivityShoppingCartBinding>inflate(inflater, R.layout.activity_shopping_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then relies on bind to
        // check the root tag.
        return bind(inflater.inflate(R.layout.activity_shopping_cart, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShoppingCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShoppingCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, including null, throws RuntimeException before a binding is
        // built around the wrong view tree.
        if (!"layout/activity_shopping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShoppingCartBinding(bindingComponent, view);
    }
}
