/*
 * Binds one order-group row of the confirm-order screen to an OrderInfo. The organisation name
 * goes into tvOrgName, and the service count, formatted through the format_total_good_num string,
 * goes into tvSmallTotalQuantity. setOrderInfo and invalidateAll set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock, then
 * writes both views. The static inflate and bind methods build the binding from a fresh inflation
 * or from an existing view tagged with this layout; recyclerViewServices and tvSmallTotalAmount
 * are only located and exposed, and nothing here writes to them.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo;

public class ItemConfirmOrderGroupBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views that have an id but no binding expression, mapped to their binding index
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 3 and 4 follow the expression-bound slots 0 to 2 (root, tvOrgName,
        // tvSmallTotalQuantity), so the five-slot array built in the constructor covers every
        // mapped view.
        sViewsWithIds.put(R.id.recyclerViewServices, 3);
        sViewsWithIds.put(R.id.tvSmallTotalAmount, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerViewServices;

    @NonNull
    public final AppCompatTextView tvOrgName;

    @NonNull
    public final AppCompatTextView tvSmallTotalAmount;

    @NonNull
    public final AppCompatTextView tvSmallTotalQuantity;
    @Nullable
    private OrderInfo mOrderInfo;
    /**
     * Bit 0x1 means orderInfo changed and 0x2 means invalidate everything; the starting -1 is
     * replaced by 0x2 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemConfirmOrderGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, since mapping is finished.
        this.rootLayout.setTag(null);
        this.recyclerViewServices = (RecyclerView) bindings[3];
        this.tvOrgName = (AppCompatTextView) bindings[1];
        this.tvOrgName.setTag(null);
        this.tvSmallTotalAmount = (AppCompatTextView) bindings[4];
        this.tvSmallTotalQuantity = (AppCompatTextView) bindings[2];
        this.tvSmallTotalQuantity.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, so the views are filled even if setOrderInfo is
        // never called: a null name and a count of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x2 alone already covers every expression
            // through the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the id of the orderInfo variable
        if (14 == variableId) {
            // An object of another type passed under id 14 fails this cast with
            // ClassCastException.
            setOrderInfo((OrderInfo) variable);
        }
        else {
            // Unknown ids return false and leave the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderInfo(@Nullable OrderInfo OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot, then clear: bits set after this point schedule another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderInfo orderInfo = mOrderInfo;
        int orderInfoServiceCount = 0;
        String orderInfoOrgName = null;
        String tvSmallTotalQuantityText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null orderInfo leaves the name null and the count 0, so the row shows an empty
                // name and the quantity text formatted with 0.
                if (orderInfo != null) {
                    // read orderInfo.orgName
                    orderInfoOrgName = orderInfo.getOrgName();
                    // read orderInfo.serviceCount
                    orderInfoServiceCount = orderInfo.getServiceCount();
                }


                // read String.valueOf(orderInfo.serviceCount)
                String orderInfoServiceCountJavaLangStringValueOfOrderInfoServiceCount = String.valueOf(orderInfoServiceCount);

                // For example, serviceCount 3 gives "3", which is passed as the single argument to
                // format_total_good_num.
                tvSmallTotalQuantityText = tvSmallTotalQuantity.getResources().getString(R.string.format_total_good_num, orderInfoServiceCountJavaLangStringValueOfOrderInfoServiceCount);
            }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvOrgName, orderInfoOrgName);
            TextViewBindingAdapter.setText(this.tvSmallTotalQuantity, tvSmallTotalQuantityText);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemConfirmOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemConfirmOrderGroupBinding)DataBindingUtil.<ItemConfirmOrderGroupBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_confirm_order_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemConfirmOrderGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_confirm_order_group, null, false), bindingComponent);
    }
    @NonNull
    public static ItemConfirmOrderGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemConfirmOrderGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag written for this layout; a view from another layout, or
        // one without the tag, is refused here with the tag it actually has.
        if (!"layout/item_confirm_order_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderGroupBinding(bindingComponent, view);
    }
}
