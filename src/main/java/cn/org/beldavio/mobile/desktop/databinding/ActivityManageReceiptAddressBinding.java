/*
 * Binds the receipt-address list screen to a presenter. The only bound behaviour is routing clicks
 * on the add-address button to that presenter. The title bar and the swipe-to-load recycler view
 * are exposed as fields for the activity to drive directly. setPresenter records bit 0x1 and
 * requests a rebind, and executeBindings then takes and clears the flags and sets or clears the
 * button's listener. Instances come from the inflate and bind factories, which require the root
 * view to carry this layout's tag.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.launcher.R;

public class ActivityManageReceiptAddressBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title bar and recycler view are found by id into slots 2 and 3, after the tagged root
     * and button in slots 0 and 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(cn.org.beldavio.message.R.id.recyclerView, 3);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnAddReceiptAddress;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final cn.org.beldavio.mobile.desktop.weight.SwipeToLoadRecyclerView recyclerView;
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar titleBar;
    // variables
    @Nullable
    private cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter presenter;
    /**
     * Created on the first bind that has a presenter, then reused with each new presenter swapped
     * in.
     */
    private OnClickListenerImpl presenterOnAddReceiptAddressClickListener;
    // dirty flags: 0x1 presenter, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityManageReceiptAddressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills four slots: the root and the button come from their tags, and titleBar and
        // recyclerView from their ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnAddReceiptAddress = (android.support.v7.widget.AppCompatButton) bindings[1];
        // Only the tagged views have their lookup tags cleared. recyclerView and titleBar keep
        // theirs.
        this.btnAddReceiptAddress.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (cn.org.beldavio.mobile.desktop.weight.SwipeToLoadRecyclerView) bindings[3];
        this.titleBar = (cn.org.beldavio.base.CustomTitleBar) bindings[2];
        setRootTag(root);
        // Forces the first executeBindings to set the button listener, even while the presenter is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit here because this binding has only one variable.
                // Mask 0x3 in executeBindings includes it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 19 is accepted. Other ids return false, and a value of the wrong type
        // throws a ClassCastException.
        if (19 == variableId) {
            setPresenter((cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, sets bit 0x1 under the lock, notifies property 19 and schedules a
     * rebind. The button is updated later, in executeBindings.
     */
    public void setPresenter(@Nullable cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setter that runs during this pass sets
        // fresh bits and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter presenter = this.presenter;
        OnClickListenerImpl presenterOnAddReceiptAddressClickListenerSetValueInt = null;

        // For example, setPresenter alone leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so
        // the button listener is refreshed. The first pass after construction has 0x2 and takes
        // the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter the value stays null, and the button's click listener is
                // cleared below.
                if (presenter != null) {
                    // read presenter::onAddReceiptAddressClick
                    presenterOnAddReceiptAddressClickListener = (presenterOnAddReceiptAddressClickListener == null) ? (presenterOnAddReceiptAddressClickListener = new OnClickListenerImpl()) : presenterOnAddReceiptAddressClickListener;
                    // presenter is non-null here, so setValue returns the same object and the
                    // field keeps the listener instead of becoming null.
                    presenterOnAddReceiptAddressClickListener = presenterOnAddReceiptAddressClickListener.setValue(presenter);
                    presenterOnAddReceiptAddressClickListenerSetValueInt = presenterOnAddReceiptAddressClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAddReceiptAddress.setOnClickListener(presenterOnAddReceiptAddressClickListenerSetValueInt);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter value;
        /**
         * Stores the presenter and returns itself, or null for a null presenter so the caller can
         * clear the button's listener.
         */
        public OnClickListenerImpl setValue(cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the presenter stored by the last setValue call.
            this.value.onAddReceiptAddressClick(view); 
        }
    }
	@NonNull
	public static ActivityManageReceiptAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityManageReceiptAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
		@Nullable android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout. With attachToRoot false, root only supplies layout
		// params.
		return android.databinding.DataBindingUtil.<ActivityManageReceiptAddressBinding>inflate(inflater, R.layout.activity_manage_receipt_address, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityManageReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityManageReceiptAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates without a parent and then calls bind, so the tag check below still applies.
		return bind(inflater.inflate(R.layout.activity_manage_receipt_address, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityManageReceiptAddressBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityManageReceiptAddressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// The view's tag must equal this layout's tag string. Otherwise a RuntimeException reports
		// the tag it found.
		if (!"layout/activity_manage_receipt_address_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityManageReceiptAddressBinding(bindingComponent, view);
	}
}
