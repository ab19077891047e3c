/*
 * Binds one service row from two independent variables. orgName goes into tvTitle, and an
 * OrderServiceInfo fills img1 with its banner URL, tvServiceTitle with its title, tvPrice with its
 * unit price through format_price, and tvQuantity with its order quantity through format_num. Each
 * setter sets its own bit in mDirtyFlags and requests a rebind, so executeBindings can tell which
 * variable changed and rewrite only the views that depend on it. The flags are taken and cleared
 * under the object lock before any view is touched. The static inflate and bind methods create the
 * binding from item_order_service or a view already tagged with it.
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
import cn.org.beldavio.mobile.desktop.bean.mine.OrderServiceInfo;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

public class ItemOrderServiceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views that have an id but no binding expression, mapped to their binding index
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // layoutTitle at index 6 has an id but no expression; slots 0 to 5 are the root and the
        // five bound views, filling the array of 7.
        sViewsWithIds.put(R.id.layoutTitle, 6);
    }

    @NonNull
    public final ImageView img1;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final AppCompatTextView tvQuantity;

    @NonNull
    public final TextView tvServiceTitle;

    @NonNull
    public final AppCompatTextView tvTitle;
    @Nullable
    private String mOrgName;
    @Nullable
    private OrderServiceInfo mServiceInfo;
    /**
     * Bits: 0x1 means orgName changed, 0x2 means serviceInfo changed, and 0x4 means invalidate
     * everything. The -1 start is overwritten with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[2];
        this.img1.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvQuantity = (AppCompatTextView) bindings[5];
        this.tvQuantity.setTag(null);
        this.tvServiceTitle = (TextView) bindings[3];
        this.tvServiceTitle.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass, with both variables still null, writes an empty title, no image URL, and
        // zero price and quantity texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks used in executeBindings (0x6 and 0x5), so an invalidate
            // refreshes every bound view.
            mDirtyFlags = 0x4L;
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
        // 15 is the id of the orgName variable, 22 the id of serviceInfo
        if (15 == variableId) {
            setOrgName((String) variable);
        }
        else if (22 == variableId) {
            // A wrong type for id 15 or 22 fails the cast with ClassCastException.
            setServiceInfo((OrderServiceInfo) variable);
        }
        else {
            // Other ids return false without touching state.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrgName(@Nullable String orgName) {
        this.mOrgName = orgName;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass rewrites tvTitle and skips the service views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public String getOrgName() {
        return mOrgName;
    }

    public void setServiceInfo(@Nullable OrderServiceInfo serviceInfo) {
        this.mServiceInfo = serviceInfo;
        synchronized (this) {
            // Bit 0x2 triggers only the service views; tvTitle is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public OrderServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps any bit that a setter sets
            // afterwards for the following pass.
            mDirtyFlags = 0;
        }
        String orgName = mOrgName;
        OrderServiceInfo serviceInfo = mServiceInfo;
        String serviceTitle = null;
        double serviceInfoServicePrice = 0.0;
        int serviceInfoOrderQuantity = 0;
        String quantityText = null;
        ImageInfo serviceInfoGetBannerUrl = null;
        String servicePriceText = null;
        String priceText = null;
        String serviceInfoGetOrderQuantityToString = null;
        String imageUrl = null;

        // 0x6 matches a serviceInfo change or a full invalidate. Example: after only setOrgName,
        // dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so this block and the service view writes below
        // are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null serviceInfo leaves the price at 0.0 and the quantity at 0. These still go
                // through JMathUtil.m2 and String.valueOf, so the row shows formatted zeros with
                // no title or image.
                if (serviceInfo != null) {
                    // read serviceInfo.bannerUrl
                    serviceInfoGetBannerUrl = serviceInfo.getBannerUrl();
                    // read serviceInfo.serviceTitle
                    serviceTitle = serviceInfo.getServiceTitle();
                    // read serviceInfo.servicePrice
                    serviceInfoServicePrice = serviceInfo.getServicePrice();
                    // read serviceInfo.orderQuantity
                    serviceInfoOrderQuantity = serviceInfo.getOrderQuantity();
                }


                if (serviceInfoGetBannerUrl != null) {
                    // read serviceInfo.bannerUrl.url
                    imageUrl = serviceInfoGetBannerUrl.getUrl();
                }
                // read JMathUtil.m2(serviceInfo.servicePrice)
                servicePriceText = JMathUtil.m2(serviceInfoServicePrice);
                // read String.valueOf(serviceInfo.orderQuantity)
                serviceInfoGetOrderQuantityToString = String.valueOf(serviceInfoOrderQuantity);
                // Example: orderQuantity 4 becomes "4", the single argument to format_num; the
                // price argument is the JMathUtil.m2 result for servicePrice.
                priceText = tvPrice.getResources().getString(cn.org.beldavio.launcher.R.string.format_price, servicePriceText);
                quantityText = tvQuantity.getResources().getString(R.string.format_num, serviceInfoGetOrderQuantityToString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null imageUrl, from a missing serviceInfo or banner, is still passed to
            // ImageHelper.imageservice.
            ImageHelper.imageservice(this.img1, imageUrl);
            TextViewBindingAdapter.setText(this.tvPrice, priceText);
            TextViewBindingAdapter.setText(this.tvQuantity, quantityText);
            TextViewBindingAdapter.setText(this.tvServiceTitle, serviceTitle);
        }
        // 0x5 matches an orgName change or a full invalidate; with only 0x2 set, 0x2 & 0x5 is 0
        // and tvTitle keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, orgName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so there is never a
        // field change to handle.
        return false;
    }

    @NonNull
    public static ItemOrderServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderServiceBinding)DataBindingUtil.<ItemOrderServiceBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_order_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_order_service, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_order_service, or lacking its tag, is refused with a
        // RuntimeException that shows the tag found.
        if (!"layout/item_order_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderServiceBinding(bindingComponent, view);
    }
}
