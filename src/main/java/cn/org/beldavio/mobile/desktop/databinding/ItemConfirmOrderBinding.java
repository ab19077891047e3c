/*
 * Generated data-binding class for one row of an order confirmation: it shows an
 * OrderServiceInfo's banner image, title, formatted price, quantity and remark. setServiceInfo
 * stores the object, sets dirty bit 0x1 and schedules a rebind, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under a lock and, when either bit is set, reads the fields once
 * and writes them into five views, including the editable remark field. The static inflate and
 * bind methods check the root's layout tag before constructing the binding.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.OrderServiceInfo;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

public class ItemConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by resource ID, in slots 6 and 7; the five bound views in
        // slots 1 to 5 are found through their layout tags.
        sViewsWithIds.put(R.id.tvServiceType, 6);
        sViewsWithIds.put(R.id.tvStrRemark, 7);
    }

    // views
    @NonNull
    public final AppCompatEditText etRemark;
    @NonNull
    public final ImageView img;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AppCompatTextView tvPrice;
    @NonNull
    public final AppCompatTextView tvQuantity;
    @NonNull
    public final AppCompatTextView tvServiceType;
    @NonNull
    public final AppCompatTextView tvStrRemark;
    @NonNull
    public final AppCompatTextView tvTitle;
    // variables
    @Nullable
    private OrderServiceInfo mServiceInfo;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root in 0, img, tvTitle, tvPrice, tvQuantity and etRemark in 1 to 5,
        // and the two ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etRemark = (AppCompatEditText) bindings[5];
        // The editable remark field is a bound target, so each rebind that runs the view-writing
        // block sets its text from serviceInfo.remark.
        this.etRemark.setTag(null);
        this.img = (ImageView) bindings[1];
        this.img.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrice = (AppCompatTextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvQuantity = (AppCompatTextView) bindings[4];
        this.tvQuantity.setTag(null);
        this.tvServiceType = (AppCompatTextView) bindings[6];
        this.tvStrRemark = (AppCompatTextView) bindings[7];
        this.tvTitle = (AppCompatTextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation flag, and bit 0x1 belongs to serviceInfo; either
            // one makes executeBindings rewrite all five bound views.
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
        // Variable ID 22 is serviceInfo; any other ID returns false and changes nothing.
        if (22 == variableId) {
            setServiceInfo((OrderServiceInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The object is stored before the dirty bit and rebind request, so the pending executeBindings
     * sees it. Passing null clears the row to default values on the next pass.
     */
    public void setServiceInfo(@Nullable OrderServiceInfo ServiceInfo) {
        this.mServiceInfo = ServiceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public OrderServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double serviceInfoServicePrice = 0.00;
        int serviceInfoOrderQuantity = 0;
        java.lang.String serviceInfoRemark = null;
        java.lang.String JavaLangStringTvPriceAndroidRe = null;
        java.lang.String tvPriceAndroidStringFormatPrice = null;
        java.lang.String serviceInfoBannerUrlGetUrl = null;
        java.lang.String quantityText = null;
        java.lang.String serviceInfoServiceTitle = null;
        ImageInfo serviceInfoBannerUrl = null;

        OrderServiceInfo serviceInfo = mServiceInfo;
        // Mask 0x3 covers both the serviceInfo bit and the invalidation bit; with neither set, the
        // views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {


                // When serviceInfo is null, price stays 0.0, quantity stays 0, and remark, title
                // and banner stay null.
                if (serviceInfo != null) {
                    // read serviceInfo.remark
                    serviceInfoRemark = serviceInfo.getRemark();
                    // read serviceInfo.bannerUrl
                    serviceInfoBannerUrl = serviceInfo.getBannerUrl();
                    // read serviceInfo.serviceTitle
                    serviceInfoServiceTitle = serviceInfo.getServiceTitle();
                    // read serviceInfo.servicePrice
                    serviceInfoServicePrice = serviceInfo.getServicePrice();
                    // read serviceInfo.orderQuantity
                    serviceInfoOrderQuantity = serviceInfo.getOrderQuantity();
                }


                // The image URL is read only from a non-null banner, so a missing banner gives a
                // null URL to the image call.
                if (serviceInfoBannerUrl != null) {
                    // read serviceInfo.bannerUrl.getUrl()
                    serviceInfoBannerUrlGetUrl = serviceInfoBannerUrl.getUrl();
                }


                // read JMathUtil.m2(serviceInfo.servicePrice)
                JavaLangStringTvPriceAndroidRe = JMathUtil.m2(serviceInfoServicePrice);
                // read ("X") + (String.valueOf(serviceInfo.orderQuantity))
                quantityText = ("X") + (String.valueOf(serviceInfoOrderQuantity));
            // The JMathUtil.m2 result fills the format_price resource from the launcher module's R
            // class. The quantity text is "X" plus the count: an orderQuantity of 3 gives "X3",
            // and a null serviceInfo gives "X0".
            tvPriceAndroidStringFormatPrice = tvPrice.getResources().getString(cn.org.beldavio.launcher.R.string.format_price,JavaLangStringTvPriceAndroidRe);
        }

        // Uses the same mask as the computing block, so every written value was computed in this
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etRemark, serviceInfoRemark);
            ImageHelper.imageservice(this.img, serviceInfoBannerUrlGetUrl);
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceAndroidStringFormatPrice);
            TextViewBindingAdapter.setText(this.tvQuantity, quantityText);
            TextViewBindingAdapter.setText(this.tvTitle, serviceInfoServiceTitle);
        }
    }

    @NonNull
    public static ItemConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the item_confirm_order layout from the launcher module's R class; its root must
        // carry the item_confirm_order_0 tag that bind checks.
        return (ItemConfirmOrderBinding) DataBindingUtil.<ItemConfirmOrderBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_confirm_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_confirm_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a null tag, with a
        // RuntimeException that includes the actual tag.
        if (!"layout/item_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfirmOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): serviceInfo
        flag 1 (0x2L): null
    flag mapping end*/

}
