/*
 * Binds one AddressEntity onto an address row. The constructor looks up the row's child views once
 * into final fields. Each setAddress call marks a dirty bit and asks for a rebind. On the rebind,
 * executeBindings takes and clears those bits under the object's lock, reads the contact, mobile,
 * area prefix, address and default flag from the entity, and writes them to three text views and
 * the radio button. The dirty flags are the only state the setter and the rebind share, so both
 * touch them inside synchronized(this).
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity;

public class ItemProductReceiptAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are found only by id to fixed slots 5 to 7 of the array mapBindings
        // returns. Slots 0 to 4 hold the views found through binding tags, so the constructor
        // reads indexes 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.layout_operation, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tv_edit, 7);
    }
    // views
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutOperation;
    @NonNull
    public final RadioButton rbDefaultAddress;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvReceiptAddress;
    @NonNull
    public final TextView tvUserName;
    // variables
    @Nullable
    private AddressEntity mAddress;

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it is built,
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemProductReceiptAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 is the slot count, one for each index 0 to 7 read below; a larger index would fall
        // outside the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutContent = (LinearLayout) bindings[5];
        this.layoutOperation = (RelativeLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Views reached through their binding tags have the tag cleared once they are mapped. The
        // id-only views in slots 5 to 7 keep their tags.
        this.mboundView0.setTag(null);
        this.rbDefaultAddress = (RadioButton) bindings[4];
        this.rbDefaultAddress.setTag(null);
        this.tvEdit = (TextView) bindings[7];
        this.tvPhone = (TextView) bindings[2];
        this.tvPhone.setTag(null);
        this.tvReceiptAddress = (TextView) bindings[3];
        this.tvReceiptAddress.setTag(null);
        this.tvUserName = (TextView) bindings[1];
        this.tvUserName.setTag(null);
        // The root view is tied to this binding first, and only then does invalidateAll schedule
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the invalidate-everything bit. executeBindings tests the mask 0x3, so
                // this bit alone refreshes every view even if setAddress was never called.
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
        // Only variable id 4 is accepted. Any other id returns false and leaves the stored address
        // untouched, so the caller learns that this layout has no such variable.
        if (4 == variableId) {
            setAddress((AddressEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(@Nullable AddressEntity Address) {
        // The field is stored before the bit is raised, so a rebind that sees 0x1 reads the new
        // entity. The OR keeps a 0x2 that is already pending.
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The rebind is scheduled rather than run here, so several setter calls before the next
        // frame lead to one executeBindings pass.
        super.requestRebind();
    }
    @Nullable
    public AddressEntity getAddress() {
        return mAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits made inside an AddressEntity never refresh the row. Only
        // another setAddress call or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A setAddress that runs after this
            // point raises its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int addressIsDefault = 0;
        boolean addressIsDefaultCom = false;
        java.lang.String addressAreaPrefix = null;
        java.lang.String addressAddress = null;
        cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity address = mAddress;
        java.lang.String addressAreaPrefixAddressAddress = null;
        java.lang.String addressContact = null;
        java.lang.String addressMobile = null;

        // Bit 0x1 (new address) or bit 0x2 (invalidate) triggers a full reread; there is no
        // per-view refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null address the locals keep their defaults: contact and mobile stay null
                // and the default flag stays 0. The radio button is checked only when isDefault
                // returns exactly 1, so values such as 0 or 2 leave it unchecked.
                if (address != null) {
                    // read address.isDefault()
                    addressIsDefault = address.isDefault();
                    // read address.getAreaPrefix()
                    addressAreaPrefix = address.getAreaPrefix();
                    // read address.getContact()
                    addressContact = address.getContact();
                    // read address.getMobile()
                    addressMobile = address.getMobile();
                    // read address.getAddress()
                    addressAddress = address.getAddress();
                }


                // read (address.isDefault() == 1)
                addressIsDefaultCom = (addressIsDefault) == (1);
                // read address.getAreaPrefix() + address.getAddress()
                addressAreaPrefixAddressAddress = (addressAreaPrefix) + (addressAddress);
        }
        // Uses the same mask as the read block, so views are written only when fresh values were
        // just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbDefaultAddress, addressIsDefaultCom);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, addressMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiptAddress, addressAreaPrefixAddressAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, addressContact);
        }
    }
    @NonNull
    public static ItemProductReceiptAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no DataBindingComponent fall back to the default component held by
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductReceiptAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root's layout tag is still
        // checked.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_product_receipt_address, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProductReceiptAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemProductReceiptAddressBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_product_receipt_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProductReceiptAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductReceiptAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag of this layout's first variant. A view from any other
        // layout, or one with no tag, throws a RuntimeException instead of being bound to the
        // wrong field types.
        if (!"layout/item_product_receipt_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductReceiptAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
