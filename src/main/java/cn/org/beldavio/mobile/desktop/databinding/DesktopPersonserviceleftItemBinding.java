/*
 * Binds one personServiceLeftObser to a list item: its img field feeds an ImageView through
 * ImageHelper.imagmyservice, and its title, tag, starttime and type fields fill four TextViews.
 * setVariable sends ids 17, 2 and 18 to the personservice, adapter and position setters, and only
 * the personservice setter marks the binding dirty. Each executeBindings pass moves the field
 * listeners onto the current personservice's fields, reads their values, and writes only the views
 * whose dirty bits are set. onFieldChange sets one bit per field, so a change in one field
 * refreshes only its own view.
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
import cn.org.beldavio.mobile.desktop.adapter.PersonServiceLeftAdapter;
import cn.org.beldavio.mobile.desktop.bean.personServiceLeftObser;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;

public class DesktopPersonserviceleftItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private PersonServiceLeftAdapter mAdapter;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 256.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private personServiceLeftObser mPersonservice;
    @Nullable
    private int mPosition;
    @NonNull
    public final ImageView img1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final TextView servicetype;

    public DesktopPersonserviceleftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 reserves five listener slots, one per ObservableField watched; these are ids 0 to
        // 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Six slots: the root at 0, then the views tagged 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[1];
        // Each bound view's marker tag is cleared after lookup, which leaves setTag free for other
        // code.
        this.img1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootview = (LinearLayout) bindings[0];
        this.rootview.setTag(null);
        this.servicetype = (TextView) bindings[3];
        this.servicetype.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 belongs to every mask in executeBindings, so the next pass rereads all five
            // fields and rewrites all five views.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. For id 18 the value is cast to Integer and unboxed, so null
        // throws NullPointerException and any other type throws ClassCastException.
        if (17 == variableId) {
            setPersonservice((personServiceLeftObser) variable);
        } else if (2 == variableId) {
            setAdapter((PersonServiceLeftAdapter) variable);
        } else if (18 != variableId) {
            return false;
        } else {
            setPosition(((Integer) variable).intValue());
        }
        return true;
    }

    public void setPersonservice(@Nullable personServiceLeftObser Personservice) {
        this.mPersonservice = Personservice;
        synchronized (this) {
            // 32 belongs to every field mask, so a new object makes the next pass reread all five
            // fields and move each listener onto the new object's fields.
            this.mDirtyFlags |= 32;
        }
        // Notifies listeners on this binding that property 17 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public personServiceLeftObser getPersonservice() {
        return this.mPersonservice;
    }

    public void setAdapter(@Nullable PersonServiceLeftAdapter Adapter) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.mAdapter = Adapter;
    }

    @Nullable
    public PersonServiceLeftAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setPosition(int Position) {
        // Like the adapter, this is kept for callers only and never triggers a rebind.
        this.mPosition = Position;
    }

    public int getPosition() {
        return this.mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 starttime, 1
        // title, 2 tag, 3 type, 4 img. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangePersonserviceStarttime((ObservableField) object, fieldId);
            case 1:
                return onChangePersonserviceTitle((ObservableField) object, fieldId);
            case 2:
                return onChangePersonserviceTag((ObservableField) object, fieldId);
            case 3:
                return onChangePersonserviceType((ObservableField) object, fieldId);
            case 4:
                return onChangePersonserviceImg((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePersonserviceStarttime(ObservableField<String> Personservicestarttime, int fieldId) {
        // fieldId 0 means the whole ObservableField changed; other ids are ignored. Returning true
        // makes the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePersonserviceTitle(ObservableField<String> Personservicetitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePersonserviceTag(ObservableField<String> Personservicetag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangePersonserviceType(ObservableField<String> Personservicetype, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangePersonserviceImg(ObservableField<String> Personservice_img, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    // Dirty bits: 1..16 mark the single observable fields, 32 a new personservice, 256 a full rebind.
    @Override
    protected void executeBindings() {
        // Example: after the title field is set, only bit 2 is dirty. 319 & 2 is non-zero, and 290
        // & 2 is also non-zero, so the title is read and mboundView2 rewritten. Masks 289, 292,
        // 296 and 304 do not match, so the other four views keep their content.
        long dirtyFlags;
        String personserviceImg = null;
        String personserviceStarttime;
        String personserviceTitle;
        String personserviceTag;
        String personserviceType;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        personServiceLeftObser personservice = this.mPersonservice;
        // 319 = 256 + 32 + 16 + 8 + 4 + 2 + 1, the union of all the bits the following branches
        // test.
        if ((319 & dirtyFlags) != 0) {
            // Each field mask is that field's own bit plus 32 and 256; for starttime, 289 = 256 +
            // 32 + 1.
            if ((dirtyFlags & 289) != 0) {
                // With no personservice, the field is null, and its view receives null.
                ObservableField<String> starttime = personservice != null ? personservice.starttime : null;
                // Re-registering slot 0 drops the listener on any previous starttime field and
                // watches this one. A null field just empties the slot.
                updateRegistration(0, starttime);
                if (starttime != null) {
                    personserviceStarttime = starttime.get();
                } else {
                    personserviceStarttime = null;
                }
            } else {
                personserviceStarttime = null;
            }
            if ((dirtyFlags & 290) != 0) {
                ObservableField<String> title = personservice != null ? personservice.title : null;
                updateRegistration(1, title);
                if (title != null) {
                    personserviceTitle = title.get();
                } else {
                    personserviceTitle = null;
                }
            } else {
                personserviceTitle = null;
            }
            if ((dirtyFlags & 292) != 0) {
                ObservableField<String> tag = personservice != null ? personservice.tag : null;
                updateRegistration(2, tag);
                if (tag != null) {
                    personserviceTag = tag.get();
                } else {
                    personserviceTag = null;
                }
            } else {
                personserviceTag = null;
            }
            if ((dirtyFlags & 296) != 0) {
                ObservableField<String> type = personservice != null ? personservice.type : null;
                updateRegistration(3, type);
                if (type != null) {
                    personserviceType = type.get();
                } else {
                    personserviceType = null;
                }
            } else {
                personserviceType = null;
            }
            // If personservice or its img field is null, personserviceImg keeps its initial null.
            if ((dirtyFlags & 304) != 0) {
                ObservableField<String> img = personservice != null ? personservice.img : null;
                updateRegistration(4, img);
                if (img != null) {
                    personserviceImg = img.get();
                }
            }
        } else {
            // Reached only when none of the bits in 319 is set. The checks below then skip every
            // view write as well.
            personserviceImg = null;
            personserviceStarttime = null;
            personserviceTitle = null;
            personserviceTag = null;
            personserviceType = null;
        }
        if ((304 & dirtyFlags) != 0) {
            // ImageHelper gets the image value, or null when the personservice or its img field is
            // missing.
            ImageHelper.imagmyservice(this.img1, personserviceImg);
        }
        if ((dirtyFlags & 290) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.mboundView2, personserviceTitle);
        }
        if ((dirtyFlags & 292) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, personserviceTag);
        }
        if ((dirtyFlags & 289) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, personserviceStarttime);
        }
        if ((dirtyFlags & 296) != 0) {
            TextViewBindingAdapter.setText(this.servicetype, personserviceType);
        }
    }

    @NonNull
    public static DesktopPersonserviceleftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonserviceleftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from the launcher R class imported at the top of this file.
        return (DesktopPersonserviceleftItemBinding) DataBindingUtil.inflate(inflater, R.layout.desktop_personserviceleft_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DesktopPersonserviceleftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonserviceleftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, root layout params from the XML are not applied before bind checks the
        // tag.
        return bind(inflater.inflate(R.layout.desktop_personserviceleft_item, null, false), bindingComponent);
    }

    @NonNull
    public static DesktopPersonserviceleftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopPersonserviceleftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of desktop_personserviceleft_item carries this tag. Any other view, or one
        // whose tag has already been cleared, throws.
        if ("layout/desktop_personserviceleft_item_0".equals(view.getTag())) {
            return new DesktopPersonserviceleftItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
