/*
 * Binds one list row to an ambitusObser bean: an ImageView and three TextViews show the bean's
 * img, title, address and time, each an ObservableField<String>. setAmbitus, reached directly or
 * through setVariable, stores the bean, sets its dirty bit and requests a rebind. Edits to any of
 * the four fields come back through onFieldChange and set that field's own bit. executeBindings
 * takes the accumulated bits, re-reads and re-registers just the fields they select, then writes
 * those values into the matching views, while the adapter and position are only stored and
 * returned.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.adapter.AmbitusAdapter;
import cn.org.beldavio.mobile.desktop.bean.ambitusObser;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;

public class DesktopAmbitusItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private int mPosition;
    @Nullable
    private ambitusObser mAmbitus;
    @Nullable
    private AmbitusAdapter mAdapter;
    /**
     * Starts as all ones so a pending rebind is reported at once; the constructor's invalidateAll
     * replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public DesktopAmbitusItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the count of observed field slots, local ids 0 to 3, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4);
        // With sViewsWithIds null, the five views are found through their binding tags and placed
        // by index, with the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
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
                // 0x80 lies inside every mask executeBindings tests, so a full invalidation
                // refreshes all four views.
                mDirtyFlags = 0x80L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id is routed to its typed setter; any other id leaves the binding untouched
        // and returns false.
        boolean variableSet = true;
            // variable ids: 6 = ambitus, 2 = adapter, 18 = position
            if (6 == variableId) {
                setAmbitus((ambitusObser) variable);
            }
            else if (2 == variableId) {
                setAdapter((AmbitusAdapter) variable);
            }
            else if (18 == variableId) {
                setPosition((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAmbitus(@Nullable ambitusObser Ambitus) {
        this.mAmbitus = Ambitus;
        synchronized(this) {
            // 0x10 is part of all four per-field masks, so a new bean makes every field be re-read
            // and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding hear id 6, the same id setVariable maps to this bean.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public ambitusObser getAmbitus() {
        return mAmbitus;
    }
    public void setAdapter(@Nullable AmbitusAdapter Adapter) {
        // Only stored: no dirty bit is set and no rebind is requested, as executeBindings never
        // reads it.
        this.mAdapter = Adapter;
    }
    @Nullable
    public AmbitusAdapter getAdapter() {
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
        // localFieldId is the slot given to updateRegistration: 0 title, 1 time, 2 img, 3 address;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAmbitusTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAmbitusTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAmbitusImg((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAmbitusAddress((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAmbitusTitle(ObservableField<String> AmbitusTitle, int fieldId) {
        // fieldId 0 is the all-properties change an ObservableField reports on set; any other id
        // returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusTime(ObservableField<String> AmbitusTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusImg(ObservableField<String> AmbitusImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusAddress(ObservableField<String> AmbitusAddress, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a field change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ambitusAddress = null;
        java.lang.String ambitusTitle = null;
        java.lang.String ambitusImg = null;
        java.lang.String ambitusTime = null;
        // A null bean leaves every field and string null, so each selected view is then given
        // null.
        cn.org.beldavio.mobile.desktop.bean.ambitusObser ambitus = mAmbitus;
        ObservableField<String> ambitusTitleField = null;
        ObservableField<String> ambitusTimeField = null;
        ObservableField<String> ambitusImgField = null;
        ObservableField<String> ambitusAddressField = null;

        // 0x9f is the union of the four masks below; with none of its bits set, all reads are
        // skipped.
        if ((dirtyFlags & 0x9fL) != 0) {

            // Example: editing only the title sets 0x1, which matches 0x91 but not 0x92, 0x94 or
            // 0x98, so just the title is re-read and just mboundView2 is written.
            if ((dirtyFlags & 0x91L) != 0) {
                if (ambitus != null) {
                    // read ambitus.title
                    ambitusTitleField = ambitus.title;
                }
                // Registering a null field, or a field of a new bean, detaches the listener from
                // the old field, so a replaced bean no longer triggers this row.
                updateRegistration(0, ambitusTitleField);
                if (ambitusTitleField != null) {
                    ambitusTitle = ambitusTitleField.get();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                if (ambitus != null) {
                    // read ambitus.time
                    ambitusTimeField = ambitus.time;
                }
                updateRegistration(1, ambitusTimeField);
                if (ambitusTimeField != null) {
                    ambitusTime = ambitusTimeField.get();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                if (ambitus != null) {
                    // read ambitus.img
                    ambitusImgField = ambitus.img;
                }
                updateRegistration(2, ambitusImgField);
                if (ambitusImgField != null) {
                    ambitusImg = ambitusImgField.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                if (ambitus != null) {
                    // read ambitus.address
                    ambitusAddressField = ambitus.address;
                }
                updateRegistration(3, ambitusAddressField);
                if (ambitusAddressField != null) {
                    ambitusAddress = ambitusAddressField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x94L) != 0) {
            // Views are written only after every read, each guarded by the same mask that chose
            // its read; the img string, possibly null, goes to ImageHelper.imageUrlMyQu for
            // mboundView1.
            ImageHelper.imageUrlMyQu(this.mboundView1, ambitusImg);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, ambitusTitle);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, ambitusAddress);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, ambitusTime);
        }
    }
    @NonNull
    public static DesktopAmbitusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAmbitusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new row is added to root; the component is handed on to
        // the binding.
        return (DesktopAmbitusItemBinding)DataBindingUtil.<DesktopAmbitusItemBinding>inflate(inflater, R.layout.desktop_ambitus_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopAmbitusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAmbitusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.desktop_ambitus_item, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopAmbitusItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAmbitusItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // quoting its tag.
        if (!"layout/desktop_ambitus_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopAmbitusItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ambitus.title
        flag 1 (0x2L): ambitus.time
        flag 2 (0x4L): ambitus.img
        flag 3 (0x8L): ambitus.address
        flag 4 (0x10L): ambitus
        flag 7 (0x80L): null
    flag mapping end*/
}
