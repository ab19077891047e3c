/*
 * Binds one order row to an OrderInfo. The organisation name goes into tvTitle, the service count
 * into tvQuantity through format_num, and the final sum into tvPrice through format_price. From
 * the first entry of the details list, the service title goes into tvServiceTitle and the banner
 * image URL into img1 via ImageHelper.imageservice. setOrderInfo and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock,
 * derives every value from the single OrderInfo, then writes all five views together. layoutTitle
 * and tvOrderStatus are only located, never written here.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderServiceInfo;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

import java.util.ArrayList;

public class ItemOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views that have an id but no binding expression, mapped to their binding index
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 6 and 7 come after the expression-bound slots 0 to 5, matching the array size of
        // 8 passed to mapBindings.
        sViewsWithIds.put(R.id.layoutTitle, 6);
        sViewsWithIds.put(R.id.tvOrderStatus, 7);
    }

    @NonNull
    public final ImageView img1;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvOrderStatus;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final AppCompatTextView tvQuantity;

    @NonNull
    public final TextView tvServiceTitle;

    @NonNull
    public final AppCompatTextView tvTitle;
    @Nullable
    private OrderInfo mOrderInfo;
    /**
     * 0x1 marks an orderInfo change and 0x2 a full invalidate; executeBindings reacts to either
     * through the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are registered, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[2];
        this.img1.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOrderStatus = (AppCompatTextView) bindings[7];
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvQuantity = (AppCompatTextView) bindings[5];
        this.tvQuantity.setTag(null);
        this.tvServiceTitle = (TextView) bindings[3];
        this.tvServiceTitle.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even before an OrderInfo arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Any object that is not an OrderInfo, passed under id 14, throws ClassCastException
            // here.
            setOrderInfo((OrderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderInfo(@Nullable OrderInfo OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of the orderInfo change before the rebind is
        // requested.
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setOrderInfo that runs after this snapshot sets its
            // bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        // Every derived value below starts at null or zero, so a missing OrderInfo, detail or
        // banner ends as an empty view rather than an exception.
        OrderInfo orderInfo = mOrderInfo;
        int orderInfoServiceCount = 0;
        double orderInfoFinalSum = 0.0;
        String orderInfoOrgName = null;
        String quantityText = null;
        ArrayList<OrderServiceInfo> orderInfoDetails = null;
        String finalSumText = null;
        String priceText = null;
        String orderInfoGetServiceCountToString = null;
        OrderServiceInfo serviceInfoFromOrderInfo = null;
        String serviceTitle = null;
        ImageInfo bannerUrl = null;
        String imageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null orderInfo, the count stays 0 and finalSum 0.0. tvQuantity and
                // tvPrice still show formatted zeros, while the title, service title and image get
                // null.
                if (orderInfo != null) {
                    // read orderInfo.serviceCount
                    orderInfoServiceCount = orderInfo.getServiceCount();
                    // read orderInfo.finalSum
                    orderInfoFinalSum = orderInfo.getFinalSum();
                    // read orderInfo.orgName
                    orderInfoOrgName = orderInfo.getOrgName();
                    // read orderInfo.details
                    orderInfoDetails = orderInfo.getDetails();
                }


            // An empty details list is treated like a null one, leaving no service info. Later
            // entries are never shown.
            if (orderInfoDetails != null && !orderInfoDetails.isEmpty()) {
                // read orderInfo.details.get(0)
                serviceInfoFromOrderInfo = orderInfoDetails.get(0);
            }
                // read String.valueOf(orderInfo.serviceCount)
                orderInfoGetServiceCountToString = String.valueOf(orderInfoServiceCount);
                // read JMathUtil.m2(orderInfo.finalSum)
                finalSumText = JMathUtil.m2(orderInfoFinalSum);


            // Null here when details is null or empty, or when its first element is null; the
            // service title and banner then stay null.
            if (serviceInfoFromOrderInfo != null) {
                // read serviceInfo.bannerUrl
                bannerUrl = serviceInfoFromOrderInfo.getBannerUrl();
                // read serviceInfo.serviceTitle
                serviceTitle = serviceInfoFromOrderInfo.getServiceTitle();
            }
                // Example: serviceCount 2 becomes "2" and is the sole argument to format_num. The
                // price text is the JMathUtil.m2 result for finalSum, placed into format_price.
                quantityText = tvQuantity.getResources().getString(R.string.format_num, orderInfoGetServiceCountToString);
                priceText = tvPrice.getResources().getString(cn.org.beldavio.launcher.R.string.format_price, finalSumText);
            // Only a non-null banner object is read; its url may itself be null, which is passed
            // on to ImageHelper unchanged.
            if (bannerUrl != null) {
                // read serviceInfo.bannerUrl.url
                imageUrl = bannerUrl.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together because one dirty bit covers the whole
            // OrderInfo; there is no per-field update.
            ImageHelper.imageservice(this.img1, imageUrl);
            TextViewBindingAdapter.setText(this.tvPrice, priceText);
            TextViewBindingAdapter.setText(this.tvQuantity, quantityText);
            TextViewBindingAdapter.setText(this.tvServiceTitle, serviceTitle);
            TextViewBindingAdapter.setText(this.tvTitle, orderInfoOrgName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderBinding)DataBindingUtil.<ItemOrderBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one for item_order, so bind cannot wrap a row from
        // another layout.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
}
