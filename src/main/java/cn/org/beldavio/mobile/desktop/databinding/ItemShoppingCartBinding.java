/*
 * Binds one shopping-cart item to a row that shows its picture, title, price and quantity. The
 * constructor maps the row's views once. setServiceInfo stores the item, raises a dirty bit and
 * schedules a rebind. executeBindings then clears the bits under the lock and reads quantity,
 * price, portrait and title. It sends the quantity and the image URL to ImageHelper, and it
 * formats the price through JMathUtil.m2 and the format_price string. The dirty flags are the only
 * state the setter and the rebind share.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity;
import cn.org.beldavio.mobile.desktop.weight.NumberEditText;

public class ItemShoppingCartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three container views are reached only by id, in slots 5 to 7. Slots 0 to 4 are the
        // tagged views whose content is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbSelectContainer, 5);
        sViewsWithIds.put(R.id.cb_select, 6);
        sViewsWithIds.put(R.id.layoutPriceQuantity, 7);
    }
    // views
    @NonNull
    public final AppCompatCheckBox cbSelect;
    @NonNull
    public final FrameLayout cbSelectContainer;
    @NonNull
    public final NumberEditText etGoodQuantity;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final LinearLayout layoutPriceQuantity;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private SCGoodEntity mServiceInfo;

    /**
     * Starts with all bits set, so a fresh binding reports pending bindings right away.
     */
    private long mDirtyFlags = -1L;

    public ItemShoppingCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover indexes 0 to 7. The casts below must match the view types in the
        // layout, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbSelect = (AppCompatCheckBox) bindings[6];
        this.cbSelectContainer = (FrameLayout) bindings[5];
        this.etGoodQuantity = (NumberEditText) bindings[4];
        // Only the tagged, bound views (slots 0 to 4) have their tag cleared. The id-only
        // containers keep theirs.
        this.etGoodQuantity.setTag(null);
        this.img1 = (ImageView) bindings[1];
        this.img1.setTag(null);
        this.itemContainer = (RelativeLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.layoutPriceQuantity = (LinearLayout) bindings[7];
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled only after every field is assigned, so executeBindings
        // never sees an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 means refresh everything. Because the rebind tests mask 0x3, it works
                // even before any item is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Other ids return false and leave mServiceInfo as it
        // was.
        if (22 == variableId) {
            setServiceInfo((SCGoodEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setServiceInfo(@Nullable SCGoodEntity ServiceInfo) {
        // The item is stored before bit 0x1 is raised, so the next executeBindings sees it. The OR
        // keeps any invalidate bit that is already pending.
        this.mServiceInfo = ServiceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public SCGoodEntity getServiceInfo() {
        return mServiceInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field inside SCGoodEntity is watched. To refresh after changing
        // an item, call setServiceInfo again or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so a setter call racing with
            // this pass re-raises its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int serviceInfoQuantity = 0;
        cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo serviceInfoPortrait = null;
        java.lang.String serviceInfoTitle = null;
        java.lang.String formattedPrice = null;
        java.lang.String url = null;
        java.lang.String serviceInfoPrice = null;
        cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity serviceInfo = mServiceInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // When serviceInfo is null, quantity stays 0 and price, portrait and title stay
                // null, so the quantity field receives 0 and the title is cleared.
                if (serviceInfo != null) {
                    // read serviceInfo.getQuantity()
                    serviceInfoQuantity = serviceInfo.getQuantity();
                    // read serviceInfo.getPrice()
                    serviceInfoPrice = serviceInfo.getPrice();
                    // read serviceInfo.getPortrait()
                    serviceInfoPortrait = serviceInfo.getPortrait();
                    // read serviceInfo.getTitle()
                    serviceInfoTitle = serviceInfo.getTitle();
                }


                // read cn.org.beldavio.mobile.desktop.utils.JMathUtil.m2(serviceInfo.getPrice())
                formattedPrice = cn.org.beldavio.mobile.desktop.utils.JMathUtil.m2(serviceInfoPrice);
                // The portrait can be null even for a non-null item, and then the URL stays null.
                // That null URL is still passed to ImageHelper.imageservice below.
                if (serviceInfoPortrait != null) {
                    // read serviceInfo.getPortrait().getUrl()
                    url = serviceInfoPortrait.getUrl();
                }
        }
        // Same mask as above, so all four views are rewritten together whenever either dirty bit
        // was set.
        if ((dirtyFlags & 0x3L) != 0) {

            // Quantity and image go through ImageHelper instead of plain setters. The quantity
            // goes in as an int, and the image as a URL string that may be null.
            cn.org.beldavio.mobile.desktop.httphelp.ImageHelper.setNumberEdit(this.etGoodQuantity, serviceInfoQuantity);
            cn.org.beldavio.mobile.desktop.httphelp.ImageHelper.imageservice(this.img1, url);
            // The price text is the format_price resource with formattedPrice as its single format
            // argument. formattedPrice comes from JMathUtil.m2, which is called on every refresh
            // and receives null when there is no item.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPrice.getResources().getString(cn.org.beldavio.launcher.R.string.format_price, formattedPrice));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, serviceInfoTitle);
        }
    }
    @NonNull
    public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflate overload passes no parent, so the view starts detached, and bind then
        // checks the root tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_shopping_cart, null, false), bindingComponent);
    }
    @NonNull
    public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShoppingCartBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_shopping_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemShoppingCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShoppingCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Otherwise the call throws rather than
        // casting unrelated views into this binding's fields.
        if (!"layout/item_shopping_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShoppingCartBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): serviceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
