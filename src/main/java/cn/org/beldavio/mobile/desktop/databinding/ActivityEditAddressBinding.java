/*
 * Binds the address-editing screen to a presenter and an address entity. It copies the entity's
 * contact, mobile, address and area prefix into four text views, and routes clicks on the delete
 * button, the save button and the location row to the presenter. Each setter records its change as
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits in one step,
 * clears them, and refreshes only the views whose source changed. The static inflate and bind
 * factories build an instance from a layout whose root view carries the expected layout tag.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.launcher.R;

public class ActivityEditAddressBinding extends ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag. They take slots 8 to 11, after the tagged views in slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layout_goods_receipt_person, 9);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.view_live_middle, 10);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layout_photo_num, 11);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnDel;
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnSave;
    @NonNull
    public final android.widget.EditText etAddressDetail;
    @NonNull
    public final android.widget.EditText etGoodsReceiptPerson;
    @NonNull
    public final android.widget.EditText etPhoneNum;
    @NonNull
    public final android.widget.LinearLayout layoutGoodsReceiptPerson;
    @NonNull
    public final android.widget.LinearLayout layoutLocation;
    @NonNull
    public final android.widget.LinearLayout layoutPhotoNum;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.view.View viewLiveMiddle;
    // variables
    @Nullable
    private cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter presenter;
    @Nullable
    private cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity addressEntity;
    /**
     * These listeners are created lazily in executeBindings and reused across rebinds. Each one
     * only forwards clicks to the presenter it was last given.
     */
    private OnClickListenerImpl1 presenterOnDelClickListener;
    private OnClickListenerImpl2 presenterOnSaveClickListener;
    private OnClickListenerImpl presenterOnSelectLocationClickListener;
    // dirty flags: 0x1 presenter, 0x2 addressEntity, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEditAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills a 12-slot array. Tagged views land at indices 0
        // to 7 and the id-mapped views at 8 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnDel = (android.support.v7.widget.AppCompatButton) bindings[6];
        // Each tagged view has its lookup tag cleared once it has been found. The views found by
        // id in slots 8 to 11 are left untouched.
        this.btnDel.setTag(null);
        this.btnSave = (android.support.v7.widget.AppCompatButton) bindings[7];
        this.btnSave.setTag(null);
        this.etAddressDetail = (android.widget.EditText) bindings[5];
        this.etAddressDetail.setTag(null);
        this.etGoodsReceiptPerson = (android.widget.EditText) bindings[1];
        this.etGoodsReceiptPerson.setTag(null);
        this.etPhoneNum = (android.widget.EditText) bindings[2];
        this.etPhoneNum.setTag(null);
        this.layoutGoodsReceiptPerson = (android.widget.LinearLayout) bindings[9];
        this.layoutLocation = (android.widget.LinearLayout) bindings[3];
        this.layoutLocation.setTag(null);
        this.layoutPhotoNum = (android.widget.LinearLayout) bindings[11];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (cn.org.beldavio.base.CustomTitleBar) bindings[8];
        this.tvLocation = (android.widget.TextView) bindings[4];
        this.tvLocation.setTag(null);
        this.viewLiveMiddle = (android.view.View) bindings[10];
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes both variables into the
        // views even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. The invalidate-all bit is
                // included in both masks, 0x5 and 0x6, so the next pass redoes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 routes to the presenter and id 5 to the address entity. Any other id
        // returns false, so the caller knows this layout has no such variable. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (19 == variableId) {
            setPresenter((cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter) variable);
        }
        else if (5 == variableId) {
            setAddressEntity((cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, sets bit 0x1 under the lock, notifies property 19 and then schedules a
     * rebind. The views change only when executeBindings runs, not during this call.
     */
    public void setPresenter(@Nullable cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter getPresenter() {
        return presenter;
    }
    /**
     * Works like setPresenter but sets bit 0x2 and notifies property 5. Views update on the
     * scheduled rebind.
     */
    public void setAddressEntity(@Nullable cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity getAddressEntity() {
        return addressEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step matters for concurrent setters. A
        // setter that runs during this pass sets fresh bits and gets its own rebind instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressEntityMobile = null;
        cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity addressEntity = this.addressEntity;
        cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter presenter = this.presenter;
        java.lang.String addressEntityAddress = null;
        OnClickListenerImpl1 presenterOnDelClickListenerSetValueInt = null;
        java.lang.String addressEntityAreaPrefix = null;
        java.lang.String addressEntityContact = null;
        OnClickListenerImpl2 presenterOnSaveClickListenerSetValueInt = null;
        OnClickListenerImpl presenterOnSelectLocationClickListenerSetValueInt = null;

        // Mask 0x6 covers the addressEntity bit and the invalidate-all bit. For example, after
        // only setAddressEntity the flags are 0x2. This block then runs (0x2 & 0x6 = 0x2), while
        // the presenter block is skipped (0x2 & 0x5 = 0).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null entity the four strings stay null, and the text views are set to
                // null below.
                if (addressEntity != null) {
                    // read addressEntity.mobile
                    addressEntityMobile = addressEntity.getMobile();
                    // read addressEntity.address
                    addressEntityAddress = addressEntity.getAddress();
                    // read addressEntity.areaPrefix
                    addressEntityAreaPrefix = addressEntity.getAreaPrefix();
                    // read addressEntity.contact
                    addressEntityContact = addressEntity.getContact();
                }
        }
        // Mask 0x5 covers the presenter bit and the invalidate-all bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null presenter all three listener values stay null, so the views' click
                // listeners are cleared below.
                if (presenter != null) {
                    // read presenter::onDelClick
                    if (presenterOnDelClickListener == null) {
                        presenterOnDelClickListener = new OnClickListenerImpl1();
                    }
                    // setValue returns the listener itself here, because presenter is known to be
                    // non-null.
                    presenterOnDelClickListenerSetValueInt = presenterOnDelClickListener.setValue(presenter);
                    // read presenter::onSaveClick
                    if (presenterOnSaveClickListener == null) {
                        presenterOnSaveClickListener = new OnClickListenerImpl2();
                    }
                    presenterOnSaveClickListenerSetValueInt = presenterOnSaveClickListener.setValue(presenter);
                    // read presenter::onSelectLocationClick
                    if (presenterOnSelectLocationClickListener == null) {
                        presenterOnSelectLocationClickListener = new OnClickListenerImpl();
                    }
                    presenterOnSelectLocationClickListenerSetValueInt = presenterOnSelectLocationClickListener.setValue(presenter);
                }
        }
        // Uses the same mask as the block above, so listeners are reassigned only when the
        // presenter changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnDel.setOnClickListener(presenterOnDelClickListenerSetValueInt);
            this.btnSave.setOnClickListener(presenterOnSaveClickListenerSetValueInt);
            this.layoutLocation.setOnClickListener(presenterOnSelectLocationClickListenerSetValueInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the view already shows the same
            // text. A rebind therefore leaves unchanged fields, and the cursor in them, alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressDetail, addressEntityAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etGoodsReceiptPerson, addressEntityContact);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNum, addressEntityMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, addressEntityAreaPrefix);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter value;
        /**
         * Swapping the presenter into the existing object keeps one listener instance per button.
         * For a null presenter it returns null, which lets the caller clear the view's listener.
         */
        public OnClickListenerImpl1 setValue(cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls the presenter that setValue last stored. The view holds this listener only
            // after a non-null presenter was set.
            this.value.onDelClick(view); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl1 but forwards to onSaveClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter value;
        public OnClickListenerImpl2 setValue(cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSaveClick(view); 
        }
    }
    /**
     * Follows the same pattern again but forwards to onSelectLocationClick, which is used for the
     * location row.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter value;
        public OnClickListenerImpl setValue(cn.org.beldavio.mobile.desktop.activity.mine.EditAddressActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSelectLocationClick(view); 
        }
    }
	/**
	 * Uses the default DataBindingComponent.
	 */
	@NonNull
	public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
		@Nullable android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout. When attachToRoot is false, root only supplies
		// layout params.
		return android.databinding.DataBindingUtil.<ActivityEditAddressBinding>inflate(inflater, R.layout.activity_edit_address, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then goes through bind so that the tag check
		// applies.
		return bind(inflater.inflate(R.layout.activity_edit_address, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityEditAddressBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityEditAddressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// The view's tag must equal this layout's tag string. Any other view fails here with a
		// RuntimeException carrying the tag it found.
		if (!"layout/activity_edit_address_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityEditAddressBinding(bindingComponent, view);
	}
}
