/*
 * Binds one list row to an ambitusNextLevelObser bean: img1 shows its img, and three TextViews
 * show its title, its address, and its startTime and endTime joined into one string. Five
 * ObservableField<String> members are watched, each with its own dirty bit. Setting the bean
 * through setAmbitusnext or setVariable sets a shared bit that forces all of them to be re-read.
 * executeBindings takes the accumulated bits, refreshes the registrations and values they select,
 * and then writes the views in a second step; the adapter and position are only stored and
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
import cn.org.beldavio.mobile.desktop.adapter.AmbitusNextLevelAdapter;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;

public class DesktopAmbitusNextlevelItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final ImageView img1;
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
    private AmbitusNextLevelAdapter mAdapter;
    @Nullable
    private ambitusNextLevelObser mAmbitusnext;
    /**
     * Starts as all ones so a rebind is pending at once; the constructor's invalidateAll swaps it
     * for 0x100.
     */
    private long mDirtyFlags = -1L;

    public DesktopAmbitusNextlevelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the count of observed field slots, local ids 0 to 4, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 5);
        // sViewsWithIds is null, so the five views, with the root at index 0 and img1 at 1, are
        // found through their binding tags.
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
                // 0x100 sits inside every mask executeBindings tests, so a full invalidation
                // refreshes all four views.
                mDirtyFlags = 0x100L;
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
        // Known ids go to their typed setters; any other id changes nothing and returns false.
        boolean variableSet = true;
            // variable ids: 7 = ambitusnext, 2 = adapter, 18 = position
            if (7 == variableId) {
                setAmbitusnext((ambitusNextLevelObser) variable);
            }
            else if (2 == variableId) {
                setAdapter((AmbitusNextLevelAdapter) variable);
            }
            else if (18 == variableId) {
                setPosition((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAmbitusnext(@Nullable ambitusNextLevelObser Ambitusnext) {
        this.mAmbitusnext = Ambitusnext;
        synchronized(this) {
            // 0x20 is part of all four per-view masks, so a new bean re-reads and re-registers all
            // five fields.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding hear id 7, the same id setVariable maps to this bean.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ambitusNextLevelObser getAmbitusnext() {
        return mAmbitusnext;
    }
    public void setAdapter(@Nullable AmbitusNextLevelAdapter Adapter) {
        // Only stored: it sets no dirty bit and requests no rebind, since executeBindings never
        // reads it.
        this.mAdapter = Adapter;
    }
    @Nullable
    public AmbitusNextLevelAdapter getAdapter() {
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
        // Slots follow the updateRegistration calls: 0 title, 1 img, 2 endTime, 3 address, 4
        // startTime; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAmbitusnextTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAmbitusnextImg((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAmbitusnextEndTime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAmbitusnextAddress((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAmbitusnextStartTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAmbitusnextTitle(ObservableField<String> AmbitusnextTitle, int fieldId) {
        // fieldId 0 is the all-properties change an ObservableField reports on set; each handler
        // ORs in its own slot's bit, from 0x1 to 0x10, and other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusnextImg(ObservableField<String> AmbitusnextImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusnextEndTime(ObservableField<String> AmbitusnextEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusnextAddress(ObservableField<String> AmbitusnextAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmbitusnextStartTime(ObservableField<String> AmbitusnextStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock so a change arriving mid-pass sets fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ambitusnextStartTimeAmbitusnextEndTime = null;
        java.lang.String ambitusnextAddress = null;
        java.lang.String ambitusnextTitle = null;
        java.lang.String ambitusnextImg = null;
        java.lang.String ambitusnextStartTime = null;
        // With a null bean every field and string stays null, so each selected view is given null,
        // and the joined time text becomes null, two spaces, null.
        cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser ambitusnext = mAmbitusnext;
        java.lang.String ambitusnextEndTime = null;
        ObservableField<String> ambitusnextTitleField = null;
        ObservableField<String> ambitusnextImgField = null;
        ObservableField<String> ambitusnextEndTimeField = null;
        ObservableField<String> ambitusnextStartTimeField = null;
        ObservableField<String> ambitusnextAddressField = null;

        // 0x13f is the union of the masks below; with none of its bits set, every read is skipped.
        if ((dirtyFlags & 0x13fL) != 0) {

            // Example: changing only the address sets 0x8, which matches 0x128 alone, so just the
            // address is re-read and only mboundView3 is written.
            if ((dirtyFlags & 0x121L) != 0) {
                if (ambitusnext != null) {
                    // read ambitusnext.title
                    ambitusnextTitleField = ambitusnext.title;
                }
                updateRegistration(0, ambitusnextTitleField);
                if (ambitusnextTitleField != null) {
                    ambitusnextTitle = ambitusnextTitleField.get();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (ambitusnext != null) {
                    // read ambitusnext.img
                    ambitusnextImgField = ambitusnext.img;
                }
                updateRegistration(1, ambitusnextImgField);
                if (ambitusnextImgField != null) {
                    ambitusnextImg = ambitusnextImgField.get();
                }
            }
            // startTime (0x10) and endTime (0x4) share mask 0x134 because one view shows both. A
            // change to either re-reads both and rebuilds the string: "09:00" and "18:00" give
            // "09:00  18:00".
            if ((dirtyFlags & 0x134L) != 0) {
                if (ambitusnext != null) {
                    // read ambitusnext.endTime
                    ambitusnextEndTimeField = ambitusnext.endTime;
                    // read ambitusnext.startTime
                    ambitusnextStartTimeField = ambitusnext.startTime;
                }
                // Both slots are re-registered together, so a replaced bean's old start and end
                // fields are both detached; a null field just drops the listener in that slot.
                updateRegistration(2, ambitusnextEndTimeField);
                updateRegistration(4, ambitusnextStartTimeField);
                if (ambitusnextEndTimeField != null) {
                    ambitusnextEndTime = ambitusnextEndTimeField.get();
                }
                // A null field leaves its string null, and the concatenation below then inserts
                // the word null for that side.
                if (ambitusnextStartTimeField != null) {
                    ambitusnextStartTime = ambitusnextStartTimeField.get();
                }

                        // read ambitusnext.startTime + "  " + ambitusnext.endTime
                        ambitusnextStartTimeAmbitusnextEndTime = ambitusnextStartTime + "  " + ambitusnextEndTime;
            }
            if ((dirtyFlags & 0x128L) != 0) {
                if (ambitusnext != null) {
                    // read ambitusnext.address
                    ambitusnextAddressField = ambitusnext.address;
                }
                updateRegistration(3, ambitusnextAddressField);
                if (ambitusnextAddressField != null) {
                    ambitusnextAddress = ambitusnextAddressField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x122L) != 0) {
            // Views are written only after every read, each under the mask that chose its value;
            // img1 gets its image through ImageHelper.ambitusimgurl.
            ImageHelper.ambitusimgurl(this.img1, ambitusnextImg);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, ambitusnextTitle);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, ambitusnextAddress);
        }
        if ((dirtyFlags & 0x134L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, ambitusnextStartTimeAmbitusnextEndTime);
        }
    }
    @NonNull
    public static DesktopAmbitusNextlevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAmbitusNextlevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the row is added to root; the component is passed on to the
        // binding.
        return (DesktopAmbitusNextlevelItemBinding)DataBindingUtil.<DesktopAmbitusNextlevelItemBinding>inflate(inflater, R.layout.desktop_ambitus_nextlevel_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopAmbitusNextlevelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAmbitusNextlevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.desktop_ambitus_nextlevel_item, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopAmbitusNextlevelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopAmbitusNextlevelItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a RuntimeException
        // quoting its tag.
        if (!"layout/desktop_ambitus_nextlevel_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopAmbitusNextlevelItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ambitusnext.title
        flag 1 (0x2L): ambitusnext.img
        flag 2 (0x4L): ambitusnext.endTime
        flag 3 (0x8L): ambitusnext.address
        flag 4 (0x10L): ambitusnext.startTime
        flag 5 (0x20L): ambitusnext
        flag 8 (0x100L): null
    flag mapping end*/
}
