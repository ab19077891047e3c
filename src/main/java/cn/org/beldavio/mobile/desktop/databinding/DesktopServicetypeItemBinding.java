/*
 * Binds an item layout made of a root LinearLayout and one TextView, rootview, to a
 * serviceTypeObser, and shows that object's observable content string as the text. Calling
 * setServicetype, or a change to the content ObservableField, sets dirty bits and requests a
 * rebind. executeBindings then takes and clears the bits, re-registers on the content field and
 * writes its value into rootview. The static inflate and bind methods build instances after
 * checking the root view's layout tag. The adapter and position are kept only for callers to read
 * back.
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

public class DesktopServicetypeItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView rootview;
    // variables
    @Nullable
    private cn.org.beldavio.mobile.desktop.adapter.serviceTypeAdapter mAdapter;
    @Nullable
    private int mPosition;
    @Nullable
    private cn.org.beldavio.mobile.desktop.bean.serviceTypeObser mServicetype;
    /**
     * All bits set at first so a pending bind is reported at once. Bits: 0x1 content changed, 0x2
     * servicetype replaced, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesktopServicetypeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, local id 0, is reserved for the content field registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Maps two views: index 0 the root LinearLayout, index 1 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootview = (android.widget.TextView) bindings[1];
        this.rootview.setTag(null);
        setRootTag(root);
        // Queues the first bind so the text appears once a servicetype is set or immediately as
        // empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x10, which alone satisfies the 0x13 mask and
                // forces a full read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to its setter; an unrecognised id yields false, and a mistyped value
        // throws ClassCastException.
        if (23 == variableId) {
            setServicetype((cn.org.beldavio.mobile.desktop.bean.serviceTypeObser) variable);
        }
        else if (2 == variableId) {
            setAdapter((cn.org.beldavio.mobile.desktop.adapter.serviceTypeAdapter) variable);
        }
        else if (18 == variableId) {
            // A null value for this id throws NullPointerException on unboxing.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServicetype(@Nullable cn.org.beldavio.mobile.desktop.bean.serviceTypeObser Servicetype) {
        this.mServicetype = Servicetype;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read the new object's content and move the
            // field registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.bean.serviceTypeObser getServicetype() {
        return mServicetype;
    }
    public void setAdapter(@Nullable cn.org.beldavio.mobile.desktop.adapter.serviceTypeAdapter Adapter) {
        // Only stored: no dirty bit or rebind, so the displayed text does not depend on it;
        // setPosition behaves the same way.
        this.mAdapter = Adapter;
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.adapter.serviceTypeAdapter getAdapter() {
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
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the content field's registration slot.
                return onChangeServicetypeContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServicetypeContent(android.databinding.ObservableField<java.lang.String> ServicetypeContent, int fieldId) {
        // Only field id 0, the whole-value change reported on set, marks content dirty; other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing inside the lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.org.beldavio.mobile.desktop.bean.serviceTypeObser servicetype = mServicetype;
        java.lang.String servicetypeContent = null;
        android.databinding.ObservableField<java.lang.String> servicetypeContent1 = null;

        // content changed, servicetype replaced or full rebind requested
        if ((dirtyFlags & 0x13L) != 0) {



                if (servicetype != null) {
                    // read servicetype.content
                    servicetypeContent1 = servicetype.content;
                }
                // Passing null when servicetype is null removes the listener from the previous
                // content field.
                updateRegistration(0, servicetypeContent1);


                if (servicetypeContent1 != null) {
                    // read servicetype.content.get()
                    servicetypeContent = servicetypeContent1.get();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Example: replacing servicetype sets 0x2, 0x2 & 0x13 is nonzero, so the new object's
            // content is read and shown; a null object or field gives null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rootview, servicetypeContent);
        }
    }

    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the given component, and the result is cast
        // to this type.
        return (cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding)DataBindingUtil.<DesktopServicetypeItemBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_servicetype_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the tag in bind.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_servicetype_item, null, false), bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view from another layout fails this tag check and a RuntimeException naming the
        // tag found is thrown.
        if (!"layout/desktop_servicetype_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.org.beldavio.mobile.desktop.databinding.DesktopServicetypeItemBinding(bindingComponent, view);
    }
}
