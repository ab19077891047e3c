/*
 * Binds the chosen delivery address, if any, into the address area of an order-confirmation
 * screen. The constructor maps six views. setAddressEntity stores the entity, raises a dirty bit
 * and schedules a rebind. executeBindings clears the bits under the lock and decides from whether
 * the entity is null which of two views shows. It then fills the name and address through format
 * strings and sets the phone text. The setter and the rebind share only the dirty flags, which
 * both access inside synchronized(this).
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity;

public class LayoutConfirmOrderSelectAddressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every slot of the mapped array is a tagged view that takes bound
        // values.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout layoutSelectAddress;
    @NonNull
    public final AppCompatTextView tvCollectGoodPersonAddress;
    @NonNull
    public final AppCompatTextView tvCollectGoodPersonName;
    @NonNull
    public final AppCompatTextView tvCollectGoodPersonPhone;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    // variables
    @Nullable
    private AddressEntity mAddressEntity;

    /**
     * Starts with all bits set, so the binding is pending from construction even before
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutConfirmOrderSelectAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots for indexes 0 to 5. Slots 1 and 2 are private because they are only shown or
        // hidden, never exposed to callers.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutSelectAddress = (LinearLayout) bindings[0];
        this.layoutSelectAddress.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Every mapped view here has its binding tag cleared, since each one is bound.
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCollectGoodPersonAddress = (AppCompatTextView) bindings[5];
        this.tvCollectGoodPersonAddress.setTag(null);
        this.tvCollectGoodPersonName = (AppCompatTextView) bindings[3];
        this.tvCollectGoodPersonName.setTag(null);
        this.tvCollectGoodPersonPhone = (AppCompatTextView) bindings[4];
        this.tvCollectGoodPersonPhone.setTag(null);
        setRootTag(root);
        // Scheduling the first bind from the constructor means a binding with no entity set still
        // shows the empty state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 forces a full refresh under mask 0x3, independent of bit 0x1 for the
                // entity.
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
        // Only variable id 5 is accepted. Any other id returns false without touching the stored
        // entity.
        if (5 == variableId) {
            setAddressEntity((AddressEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddressEntity(@Nullable AddressEntity AddressEntity) {
        // The entity is stored before bit 0x1 is raised, so the rebind that sees the bit reads
        // this value.
        this.mAddressEntity = AddressEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public AddressEntity getAddressEntity() {
        return mAddressEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observation is set up, so changing fields on the same AddressEntity shows nothing
        // until setAddressEntity or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset as one step, so a concurrent setter's bit survives
            // into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressEntityMobile = null;
        boolean addressEntityIsNullJavaLangObjectNull = false;
        java.lang.String addressEntityAreaPrefixAddressEntityAddress = null;
        int addressEntityIsNullJavaLangObjectNullViewVISIBLEViewINVISIBLE = 0;
        java.lang.String addressEntityAddress = null;
        cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity addressEntity = mAddressEntity;
        java.lang.String addressEntityAreaPrefix = null;
        int addressEntityIsNullJavaLangObjectNullViewVISIBLEViewINVISIBLE1 = 0;
        java.lang.String addressEntityContact = null;
        java.lang.String collectGoodAddressText = null;
        java.lang.String collectGoodPersonText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves mobile, address, area prefix and contact null, and the null
                // test below then picks the empty-state visibilities.
                if (addressEntity != null) {
                    // read addressEntity.getMobile()
                    addressEntityMobile = addressEntity.getMobile();
                    // read addressEntity.getAddress()
                    addressEntityAddress = addressEntity.getAddress();
                    // read addressEntity.getAreaPrefix()
                    addressEntityAreaPrefix = addressEntity.getAreaPrefix();
                    // read addressEntity.getContact()
                    addressEntityContact = addressEntity.getContact();
                }


                // read (addressEntity) == (null)
                addressEntityIsNullJavaLangObjectNull = (addressEntity) == (null);
                // read addressEntity.getAreaPrefix() + addressEntity.getAddress()
                addressEntityAreaPrefixAddressEntityAddress = (addressEntityAreaPrefix) + (addressEntityAddress);
            if((dirtyFlags & 0x3L) != 0) {
                if(addressEntityIsNullJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read (addressEntity) == (null) ? View.VISIBLE : View.INVISIBLE
                addressEntityIsNullJavaLangObjectNullViewVISIBLEViewINVISIBLE = ((addressEntityIsNullJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (addressEntity) == (null) ? View.INVISIBLE : View.VISIBLE
                addressEntityIsNullJavaLangObjectNullViewVISIBLEViewINVISIBLE1 = ((addressEntityIsNullJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

            // read @string/format_collect_good_address
            collectGoodAddressText = tvCollectGoodPersonAddress.getResources().getString(R.string.format_collect_good_address, addressEntityAreaPrefixAddressEntityAddress);
            // read @string/format_collect_good_person
            collectGoodPersonText = tvCollectGoodPersonName.getResources().getString(R.string.format_collect_good_person, addressEntityContact);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two views are shown in turn. With a null entity, view 1 is VISIBLE and view 2 is
            // INVISIBLE; with an entity it is the other way round. INVISIBLE keeps the hidden
            // view's space, so the area keeps its size in both states.
            this.mboundView1.setVisibility(addressEntityIsNullJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            this.mboundView2.setVisibility(addressEntityIsNullJavaLangObjectNullViewVISIBLEViewINVISIBLE1);
            // Name and address are set through format strings computed above. The address text
            // formats the area prefix joined to the address, and the person text formats the
            // contact. The phone is set as the raw mobile value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectGoodPersonAddress, collectGoodAddressText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectGoodPersonName, collectGoodPersonText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectGoodPersonPhone, addressEntityMobile);
        }
    }
    @NonNull
    public static LayoutConfirmOrderSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutConfirmOrderSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutConfirmOrderSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflate overload has no parent and relies on bind to check the root tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.layout_confirm_order_select_address, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutConfirmOrderSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutConfirmOrderSelectAddressBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.layout_confirm_order_select_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutConfirmOrderSelectAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutConfirmOrderSelectAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout. A foreign view throws a RuntimeException that shows the
        // tag it actually found.
        if (!"layout/layout_confirm_order_select_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutConfirmOrderSelectAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): addressEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
