/*
 * Binds an OrderInfo to the order detail screen. The constructor resolves each view from a 23-slot
 * array: slots 8 to 22 are found through the resource-id table, and slots 0 to 7 are the root and
 * the seven text views that receive values. setOrderInfo stores the object, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the instance lock, builds
 * seven labelled strings from the object and writes them out. The inflate and bind factories
 * create instances, and bind rejects roots not tagged for this layout.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.base.LoadingView;
import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

/**
 * Tracks one nullable OrderInfo and a long of pending-change bits: 0x1 for a replaced object and
 * 0x2 for a full refresh. Any bit in 0x3 makes executeBindings rewrite all seven text views.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slot indexes for views located by id only: the title bar, the
     * RecyclerView, the status views, the bottom buttons and the loading view. Every slot must be
     * under the 23 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(cn.org.beldavio.message.R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.imgStatusIcon, 10);
        sViewsWithIds.put(R.id.tvOrderDetailStatus, 11);
        sViewsWithIds.put(R.id.tvCountDown, 12);
        sViewsWithIds.put(R.id.tvMsg, 13);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.tvServiceType, 14);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layoutBottomOperation, 15);
        sViewsWithIds.put(R.id.btnCancelOrder, 16);
        sViewsWithIds.put(R.id.btnGoPay, 17);
        sViewsWithIds.put(R.id.btnApplyReturn, 18);
        sViewsWithIds.put(R.id.btnContactService, 19);
        sViewsWithIds.put(R.id.btnSureComplete, 20);
        sViewsWithIds.put(R.id.btnBuyAgain, 21);
        sViewsWithIds.put(R.id.loadingView, 22);
    }
    // views
    @NonNull
    public final AppCompatButton btnApplyReturn;
    @NonNull
    public final AppCompatButton btnBuyAgain;
    @NonNull
    public final AppCompatButton btnCancelOrder;
    @NonNull
    public final AppCompatButton btnContactService;
    @NonNull
    public final AppCompatButton btnGoPay;
    @NonNull
    public final AppCompatButton btnSureComplete;
    @NonNull
    public final ImageView imgStatusIcon;
    @NonNull
    public final LinearLayout layoutBottomOperation;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvCountDown;
    @NonNull
    public final AppCompatTextView tvMsg;
    @NonNull
    public final AppCompatTextView tvOrderCompleteTime;
    @NonNull
    public final AppCompatTextView tvOrderCreateTime;
    @NonNull
    public final AppCompatTextView tvOrderDetailStatus;
    @NonNull
    public final AppCompatTextView tvOrderNum;
    @NonNull
    public final AppCompatTextView tvOrderPayTime;
    @NonNull
    public final AppCompatTextView tvOrderTotalAmount;
    @NonNull
    public final AppCompatTextView tvReceiptAddress;
    @NonNull
    public final AppCompatTextView tvReceiptPerson;
    @NonNull
    public final AppCompatTextView tvServiceType;
    // variables
    @Nullable
    private OrderInfo mOrderInfo;

    /**
     * All bits are set at construction and then replaced by 0x2 when the constructor calls
     * invalidateAll; zero means no pending work.
     */
    private long mDirtyFlags = -1L;
    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 to 7 are the text views written by executeBindings, and 8 to 22
        // come from sViewsWithIds. The casts below throw ClassCastException if the layout holds a
        // different view type in a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnApplyReturn = (AppCompatButton) bindings[18];
        this.btnBuyAgain = (AppCompatButton) bindings[21];
        this.btnCancelOrder = (AppCompatButton) bindings[16];
        this.btnContactService = (AppCompatButton) bindings[19];
        this.btnGoPay = (AppCompatButton) bindings[17];
        this.btnSureComplete = (AppCompatButton) bindings[20];
        this.imgStatusIcon = (ImageView) bindings[10];
        this.layoutBottomOperation = (LinearLayout) bindings[15];
        this.loadingView = (LoadingView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared on exactly the root and slots 1 to 7; views reached through the id
        // table keep their tags.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[9];
        this.titleBar = (CustomTitleBar) bindings[8];
        this.tvCountDown = (AppCompatTextView) bindings[12];
        this.tvMsg = (AppCompatTextView) bindings[13];
        this.tvOrderCompleteTime = (AppCompatTextView) bindings[7];
        this.tvOrderCompleteTime.setTag(null);
        this.tvOrderCreateTime = (AppCompatTextView) bindings[5];
        this.tvOrderCreateTime.setTag(null);
        this.tvOrderDetailStatus = (AppCompatTextView) bindings[11];
        this.tvOrderNum = (AppCompatTextView) bindings[4];
        this.tvOrderNum.setTag(null);
        this.tvOrderPayTime = (AppCompatTextView) bindings[6];
        this.tvOrderPayTime.setTag(null);
        this.tvOrderTotalAmount = (AppCompatTextView) bindings[3];
        this.tvOrderTotalAmount.setTag(null);
        this.tvReceiptAddress = (AppCompatTextView) bindings[2];
        this.tvReceiptAddress.setTag(null);
        this.tvReceiptPerson = (AppCompatTextView) bindings[1];
        this.tvReceiptPerson.setTag(null);
        this.tvServiceType = (AppCompatTextView) bindings[14];
        // Runs once every field is assigned and before invalidateAll, so the first scheduled pass
        // sees a complete object.
        setRootTag(root);
        // Queues the first pass while mOrderInfo is still null, so the texts start from the null
        // case until an order is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing, dropping a pending 0x1. Either bit alone
     * still causes a full rebuild from the current mOrderInfo.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction or any setter call until executeBindings zeroes the flags.
     */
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
     * Only variable id 14 is recognised, and its value is cast to OrderInfo, so a wrong type
     * throws ClassCastException. Every other id returns false without side effects.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setOrderInfo((OrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the object before marking bit 0x1, so the rebind it requests reads the new value.
     * Null is accepted and yields the null-case texts. notifyPropertyChanged(14) then informs
     * listeners of the change.
     */
    public void setOrderInfo(@Nullable OrderInfo OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Returns whatever was last set through setOrderInfo or setVariable, possibly null.
     */
    @Nullable
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter racing with this pass sets a
        // new bit and triggers another pass rather than being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orderInfoMobile = null;
        String orderInfoContacts = null;
        double orderInfoFinalSum = 0.0;
        String orderInfoOrderNo = null;
        String orderInfoPaymentTime = null;
        String orderInfoAreaPrefix = null;
        // Read once, so every text in this pass comes from one object even if setOrderInfo runs
        // meanwhile.
        OrderInfo orderInfo = mOrderInfo;
        String orderInfoAddress = null;
        String orderInfoOrderTime = null;
        String orderInfoFinishedTime = null;
        String createTimeText = null;
        String orderNumText = null;
        String payTimeText = null;
        String completeTimeText = null;
        String receiptAddressText = null;
        String totalAmountText = null;
        String receiptPersonText = null;

        // Bits 0x1 and 0x2 share this branch, so both a new object and invalidateAll rebuild all
        // seven texts.
        if ((dirtyFlags & 0x3L) != 0) {
                // For a null order the getters are skipped and the locals keep null and 0.0, yet
                // the strings are still built, with concatenation printing each null part as null.
                // Example: areaPrefix P and address A give the label then "PA" with no separator,
                // and contacts C with mobile M give the label then "C   M" with three spaces.
                if (orderInfo != null) {
                    // read orderInfo.orderTime
                    orderInfoOrderTime = orderInfo.getOrderTime();
                    // read orderInfo.orderNo
                    orderInfoOrderNo = orderInfo.getOrderNo();
                    // read orderInfo.mobile
                    orderInfoMobile = orderInfo.getMobile();
                    // read orderInfo.paymentTime
                    orderInfoPaymentTime = orderInfo.getPaymentTime();
                    // read orderInfo.areaPrefix
                    orderInfoAreaPrefix = orderInfo.getAreaPrefix();
                    // read orderInfo.finalSum
                    orderInfoFinalSum = orderInfo.getFinalSum();
                    // read orderInfo.address
                    orderInfoAddress = orderInfo.getAddress();
                    // read orderInfo.finishedTime
                    orderInfoFinishedTime = orderInfo.getFinishedTime();
                    // read orderInfo.contacts
                    orderInfoContacts = orderInfo.getContacts();
                }

                // read "创建时间：" + (orderInfo.orderTime)
                createTimeText = "创建时间：" + (orderInfoOrderTime);
                // read "订单编号：" + (orderInfo.orderNo)
                orderNumText = "订单编号：" + (orderInfoOrderNo);
                // read "付款时间：" + (orderInfo.paymentTime)
                payTimeText = "付款时间：" + (orderInfoPaymentTime);
                // read @string/format_create_time
                completeTimeText = tvOrderCompleteTime.getResources().getString(cn.org.beldavio.mobile.desktop.R.string.format_create_time, orderInfoFinishedTime);
                // read "地址：" + (orderInfo.areaPrefix) + (orderInfo.address)
                receiptAddressText = "地址：" + (orderInfoAreaPrefix) + (orderInfoAddress);
                // read "订单总额：" + (JMathUtil.m2(orderInfo.finalSum))
                totalAmountText = "订单总额：" + (JMathUtil.m2(orderInfoFinalSum));
                // read "收货人：" + (orderInfo.contacts) + ("   ") + (orderInfo.mobile)
                receiptPersonText = "收货人：" + (orderInfoContacts) + ("   ") + (orderInfoMobile);
        }
        // Uses the same mask as the block above, so writes happen only in passes where the strings
        // were just rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // Unlike the create, pay and order-number lines, which use fixed labels, this text
            // comes from the format_create_time resource with finishedTime as its argument.
            TextViewBindingAdapter.setText(this.tvOrderCompleteTime, completeTimeText);
            TextViewBindingAdapter.setText(this.tvOrderCreateTime, createTimeText);
            TextViewBindingAdapter.setText(this.tvOrderNum, orderNumText);
            TextViewBindingAdapter.setText(this.tvOrderPayTime, payTimeText);
            // The total is JMathUtil.m2 applied to finalSum, the only numeric field read, after a
            // fixed label.
            TextViewBindingAdapter.setText(this.tvOrderTotalAmount, totalAmountText);
            TextViewBindingAdapter.setText(this.tvReceiptAddress, receiptAddressText);
            TextViewBindingAdapter.setText(this.tvReceiptPerson, receiptPersonText);
        }
    }

    /**
     * Uses the default component; the returned binding has its first pass scheduled already.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null, and attachToRoot decides whether the new tree is added to it.
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }
    /**
     * For a view already inflated from this layout, with the default component.
     */
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this exact string, null included, makes bind throw a
        // RuntimeException that quotes the tag found.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }

    /**
     * The super call passes 0 observable fields, so this always returns false; only the setter or
     * invalidateAll schedule rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): orderInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
