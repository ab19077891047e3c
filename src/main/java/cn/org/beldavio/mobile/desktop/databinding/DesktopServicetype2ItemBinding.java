/*
 * Binds an item layout made of a root LinearLayout and one TextView, rootview, to a
 * serviceTypeObser, and shows that object's observable content string as the view's text. Setting
 * servicetype2, or a change to its content ObservableField, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits and, when any of 0x1, 0x2 or 0x10 is
 * set, re-registers on the content field and copies its value into the text. The static inflate
 * and bind methods create instances, and bind requires the root view to carry this layout's tag.
 * Adapter2 and position are only stored and read back.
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

public class DesktopServicetype2ItemBinding extends ViewDataBinding {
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
    private cn.org.beldavio.mobile.desktop.adapter.serviceType2Adapter mAdapter2;
    @Nullable
    private int mPosition;
    @Nullable
    private cn.org.beldavio.mobile.desktop.bean.serviceTypeObser mServicetype2;
    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor narrows it.
     * Bits used: 0x1 content changed, 0x2 servicetype2 replaced, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public DesktopServicetype2ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, local id 0, which executeBindings uses for the
        // content field.
        super(bindingComponent, root, 1);
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootview = (android.widget.TextView) bindings[1];
        this.rootview.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the text is filled without waiting for a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced; 0x10 on its own still
                // passes the 0x13 test in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits that executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric ids are matched against the layout's variable ids. An unknown id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (24 == variableId) {
            setServicetype2((cn.org.beldavio.mobile.desktop.bean.serviceTypeObser) variable);
        }
        else if (3 == variableId) {
            setAdapter2((cn.org.beldavio.mobile.desktop.adapter.serviceType2Adapter) variable);
        }
        else if (18 == variableId) {
            // A null value is unboxed here and throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServicetype2(@Nullable cn.org.beldavio.mobile.desktop.bean.serviceTypeObser Servicetype2) {
        // Order: store the value, mark bit 0x2 under the lock, notify listeners of property 24,
        // then request the rebind that reads the new value.
        this.mServicetype2 = Servicetype2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.bean.serviceTypeObser getServicetype2() {
        return mServicetype2;
    }
    public void setAdapter2(@Nullable cn.org.beldavio.mobile.desktop.adapter.serviceType2Adapter Adapter2) {
        // Sets no dirty bit and requests no rebind, so a new adapter alone never changes the view;
        // the same holds for setPosition.
        this.mAdapter2 = Adapter2;
    }
    @Nullable
    public cn.org.beldavio.mobile.desktop.adapter.serviceType2Adapter getAdapter2() {
        return mAdapter2;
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
                // Local id 0 is the slot that executeBindings registers the content field in.
                return onChangeServicetype2Content((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServicetype2Content(android.databinding.ObservableField<java.lang.String> ServicetypeContent, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField reports when set; any other id
        // is ignored and returns false, so no rebind follows.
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
            // Reads and clears under the same lock the setters use, so a change that arrives
            // mid-bind sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.org.beldavio.mobile.desktop.bean.serviceTypeObser servicetype2 = mServicetype2;
        java.lang.String servicetype2Content = null;
        android.databinding.ObservableField<java.lang.String> servicetype2Content1 = null;

        // content changed, servicetype2 replaced or full rebind requested
        if ((dirtyFlags & 0x13L) != 0) {



                if (servicetype2 != null) {
                    // read servicetype2.content
                    servicetype2Content1 = servicetype2.content;
                }
                // Registering null when servicetype2 is null drops the earlier field's listener,
                // so edits to a replaced object's content no longer mark this binding dirty.
                updateRegistration(0, servicetype2Content1);


                if (servicetype2Content1 != null) {
                    // read servicetype2.content.get()
                    servicetype2Content = servicetype2Content1.get();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Example: setting content to "A" sets 0x1, 0x1 & 0x13 is nonzero, so "A" is read and
            // shown; with servicetype2 or its content null, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rootview, servicetype2Content);
        }
    }

    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding)DataBindingUtil.<DesktopServicetype2ItemBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_servicetype2_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_servicetype2_item, null, false), bindingComponent);
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected here with
        // a RuntimeException instead of being bound.
        if (!"layout/desktop_servicetype2_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.org.beldavio.mobile.desktop.databinding.DesktopServicetype2ItemBinding(bindingComponent, view);
    }
}
