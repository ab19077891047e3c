/*
 * Fills one service row from a serviceObser: its img field goes to an ImageView, and its title,
 * content and address fields go to three TextViews. Calling setService, directly or through
 * setVariable, sets bit 0x10 and schedules a rebind. A change to any of the four observed fields
 * reaches onFieldChange and sets that field's own bit, 0x1 to 0x8. executeBindings takes the dirty
 * mask and clears it under the lock, re-reads and re-registers only the fields whose bit, the
 * service bit or the full-refresh bit 0x80 is set, and then pushes those values into the matching
 * views. Instances come from the static inflate and bind methods, which check the root view's
 * layout tag.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;

public  class DesktopServiceItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView img1;
    // variables
    @Nullable
    private serviceObser mService;
    /**
     * Only stored here and handed back by getAdapter; executeBindings never reads it.
     */
    @Nullable
    private ServiceAdapter mAdapter;
    /**
     * Only stored here and handed back by getPosition; no view depends on it.
     */
    @Nullable
    private int mPosition;

    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final LinearLayout rootview;
    // runtime
    private long mDirtyFlags = -1;
    /**
     * The 4 passed to super reserves the observable slots 0 to 3 used by updateRegistration.
     * Because sViewsWithIds is null, mapBindings finds the five views (indexes 0 to 4) by their
     * binding tags. Each tag is then cleared, and invalidateAll schedules the first full bind.
     */
    public DesktopServiceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[1];
        this.img1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootview = (LinearLayout) bindings[0];
        this.rootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x80 is part of every mask in executeBindings
                // (0x91, 0x92, 0x94, 0x98), so the next pass re-reads and re-sets all four views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to take and clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 21, 2 and 18 route to the service, adapter and position setters. Any other id leaves
        // the binding unchanged and returns false.
        if (21 == variableId) {
            setService((serviceObser) variable);
        }
        else if (2 == variableId) {
            setAdapter((ServiceAdapter) variable);
        }
        else if (18 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of all four field masks, so a new service object, or null, makes the next
     * pass re-read all four fields. notifyPropertyChanged(21) tells listeners on this binding that
     * the service changed.
     */
    public void setService(@Nullable serviceObser Service) {
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public serviceObser getService() {
        return mService;
    }
    /**
     * Stores the value only: no dirty bit is set and no rebind is requested. The same holds for
     * setPosition.
     */
    public void setAdapter(@Nullable ServiceAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Nullable
    public ServiceAdapter getAdapter() {
        return mAdapter;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 content, 1
        // title, 2 address, 3 img. Returning true tells the base class that a dirty bit was set
        // and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeServiceContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeServiceTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeServiceAddress((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeServiceImg((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServiceContent(ObservableField<String> ServiceContent, int fieldId) {
        // Id 0 is the whole-value change that ObservableField.set reports. Any other id is ignored
        // and returns false. The three handlers below follow the same pattern with bits 0x2, 0x4
        // and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceTitle(ObservableField<String> ServiceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceAddress(ObservableField<String> ServiceAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceImg(ObservableField<String> ServiceImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the mask under the lock means that a field change arriving
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceContent = null;
        serviceObser service = mService;
        java.lang.String serviceTitle = null;
        java.lang.String serviceImg = null;
        android.databinding.ObservableField<java.lang.String> ServiceContent = null;
        android.databinding.ObservableField<java.lang.String> ServiceTitle = null;
        java.lang.String serviceAddress = null;
        android.databinding.ObservableField<java.lang.String> ServiceAddress = null;
        android.databinding.ObservableField<java.lang.String> ServiceImg = null;

        // 0x9f is 0x80 | 0x10 | 0x0f, so nothing is read unless a refresh, a new service or a
        // field change is pending.
        if ((dirtyFlags & 0x9fL) != 0) {


                // For example, after setService the flags are 0x10, and 0x10 & 0x91 is not zero.
                // After only a title change the flags are 0x2, so this block is skipped and only
                // the title block runs.
                if ((dirtyFlags & 0x91L) != 0) {
                        if (service != null) {
                            // read Service.content
                            ServiceContent = service.content;
                        }
                        // Registering here moves the listener in slot 0 to the current field. When
                        // service is null, the null field drops the old registration, and the text
                        // becomes null.
                        updateRegistration(0, ServiceContent);


                        if (ServiceContent != null) {
                            // read Service.content.get()
                            serviceContent = ServiceContent.get();
                        }
                }
                if ((dirtyFlags & 0x92L) != 0) {
                        if (service != null) {
                            // read Service.title
                            ServiceTitle = service.title;
                        }
                        updateRegistration(1, ServiceTitle);


                        if (ServiceTitle != null) {
                            // read Service.title.get()
                            serviceTitle = ServiceTitle.get();
                        }
                }
                if ((dirtyFlags & 0x94L) != 0) {
                        if (service != null) {
                            // read Service.address
                            ServiceAddress = service.address;
                        }
                        updateRegistration(2, ServiceAddress);


                        if (ServiceAddress != null) {
                            // read Service.address.get()
                            serviceAddress = ServiceAddress.get();
                        }
                }
                if ((dirtyFlags & 0x98L) != 0) {
                        if (service != null) {
                            // read Service.img
                            ServiceImg = service.img;
                        }
                        updateRegistration(3, ServiceImg);


                        if (ServiceImg != null) {
                            // read Service.img.get()
                            serviceImg = ServiceImg.get();
                        }
                }
        }
        // Views are updated only after all reads are done, each under the same mask as its read.
        // The image helper may therefore receive a null value when there is no service or no img
        // field.
        if ((dirtyFlags & 0x98L) != 0) {

            ImageHelper.imageservice(this.img1, serviceImg);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The title goes to the view at binding index 2, the content to index 3 and the
            // address to index 4.
            TextViewBindingAdapter.setText(this.mboundView2, serviceTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, serviceContent);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, serviceAddress);
        }
    }
    @NonNull
    public static DesktopServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the desktop_service_item layout and picks the binding class for
        // it. When attachToRoot is true, the view is added to root.
        return (DesktopServiceItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_service_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind performs the tag check below.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_service_item, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopServiceItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopServiceItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the layout's binding tag. Any other view, or a view with no
        // tag, throws a RuntimeException instead of being mapped.
        if (!"layout/desktop_service_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopServiceItemBinding(bindingComponent, view);
    }
        /* flag mapping
            flag 0 (0x1L): service.content
            flag 1 (0x2L): service.title
            flag 2 (0x4L): service.address
            flag 3 (0x8L): service.img
            flag 4 (0x10L): service
            flag 7 (0x80L): null
            flag mapping end*/
}
