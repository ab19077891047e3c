/*
 * Binds one personal-service list row to a myPersonServiceObser, filling two images and four text
 * views from the object's six observable fields. The constructor takes the child views out of the
 * inflated layout once. After that, changes arrive in two ways: setMyserver swaps the whole
 * object, or a registered field fires onFieldChange. Both ways only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * listeners and reads values for each dirty field, and writes only the dirty values to their
 * views; the adapter and position variables are stored but never read here.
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
import cn.org.beldavio.mobile.desktop.adapter.MyPersonServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.myPersonServiceObser;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;

public class DesktopMypersonserviceItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView imgflag;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final TextView servicetype;
    @Nullable
    private MyPersonServiceAdapter mAdapter;
    @Nullable
    private int mPosition;
    @Nullable
    private myPersonServiceObser mMyserver;
    /**
     * Pending-update bits: 1 img, 2 tag, 4 typestates, 8 imgflag, 16 starttime, 32 title, 256 new
     * bound object, 512 full refresh. The starting value of all bits set is replaced by 512 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DesktopMypersonserviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 passed to the parent is the number of observable slots, matching the localFieldId
        // values 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Collects 7 views by their index in the layout: index 0 is the root LinearLayout and
        // indices 1 to 6 are the bound children assigned below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[1];
        // Each tag was needed only to find its view during mapping, so it is cleared once the view
        // is held in a field; setRootTag then attaches this binding to the root.
        this.img1.setTag(null);
        this.imgflag = (ImageView) bindings[2];
        this.imgflag.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rootview = (LinearLayout) bindings[0];
        this.rootview.setTag(null);
        this.servicetype = (TextView) bindings[4];
        this.servicetype.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // (with nulls and 0) even before any object is set.
        invalidateAll();
    }

    @NonNull
    public static DesktopMypersonserviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopMypersonserviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding for it; the cast relies on
        // this layout resource producing this binding class.
        return (DesktopMypersonserviceItemBinding) DataBindingUtil.inflate(inflater, R.layout.desktop_mypersonservice_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DesktopMypersonserviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopMypersonserviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then goes through bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.desktop_mypersonservice_item, null, false), bindingComponent);
    }

    @NonNull
    public static DesktopMypersonserviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopMypersonserviceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; any other view is rejected with a
        // RuntimeException instead of being mapped with wrong casts.
        if (!"layout/desktop_mypersonservice_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DesktopMypersonserviceItemBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 512 rather than OR-ing it in; the other pending bits can be dropped because
            // 512 is part of every mask executeBindings tests, so all views are refreshed anyway.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any change sets a bit until the next executeBindings clears
            // them.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sends a variable to its typed setter by numeric id and returns false for any id this layout
     * does not use.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            this.setAdapter((MyPersonServiceAdapter) variable);
        } else if (18 == variableId) {
            this.setPosition((Integer) variable);
        } else {
            if (13 != variableId) {
                return false;
            }

            this.setMyserver((myPersonServiceObser) variable);
        }

        return true;
    }

    public void setAdapter(@Nullable MyPersonServiceAdapter adapter) {
        // Only stored: no dirty bit is set and executeBindings never reads it, so setting the
        // adapter or the position below refreshes no view.
        this.mAdapter = adapter;
    }

    @Nullable
    public MyPersonServiceAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public void setMyserver(@Nullable myPersonServiceObser Myserver) {
        this.mMyserver = Myserver;
        synchronized (this) {
            // Bit 256 is part of every field mask in executeBindings, so a new object makes all
            // six fields be re-read, re-registered and redrawn.
            this.mDirtyFlags |= 256L;
        }

        // Tells listeners on this binding that variable 13 changed, then schedules the rebind.
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public myPersonServiceObser getMyserver() {
        return this.mMyserver;
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration: 0 img, 1 tag, 2 typestates, 3 imgflag, 4 starttime, 5 title. A true
     * return tells the parent that a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeMyserverImg((ObservableField) object, fieldId);
            case 1:
                return this.onChangeMyserverTag((ObservableField) object, fieldId);
            case 2:
                return this.onChangeMyserverTypestates((ObservableField) object, fieldId);
            case 3:
                return this.onChangeMyserverImgflag((ObservableField) object, fieldId);
            case 4:
                return this.onChangeMyserverStarttime((ObservableField) object, fieldId);
            case 5:
                return this.onChangeMyserverTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMyserverImg(ObservableField<String> MyserverImg, int fieldId) {
        // Only field id 0, meaning the ObservableField as a whole changed, sets the bit; any other
        // id is ignored and reports no change. The five handlers below follow the same rule with
        // bits 2, 4, 8, 16 and 32.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverTag(ObservableField<String> MyserverTag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverTypestates(ObservableField<String> MyserverTypestates, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverImgflag(ObservableField<Integer> MyserverImgflag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverStarttime(ObservableField<String> MyserverStarttime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverTitle(ObservableField<String> MyserverTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        myPersonServiceObser Myserver = this.mMyserver;
        String MyserverImgGet = null;
        String MyserverTagGet = null;
        String MyserverTypestatesGet = null;
        int MyserverImgflagGet = 0;
        String MyserverStarttimeGet = null;
        String MyserverTitleGet = null;
        // 831 is 512 | 256 | 63, so this is true if a full refresh, a new object or any field bit
        // is pending. Each inner mask is 768 plus one field bit (769 for img, 770 for tag and so
        // on), so a field is re-read when it changed itself or when the whole object did.
        if ((dirtyFlags & 831L) != 0L) {
            ObservableField<String> MyserverImg;
            if ((dirtyFlags & 769L) != 0L) {
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.img;
                }

                // Re-registering slot 0 removes the listener from a previous object's img field
                // and attaches one to the current field, or none when the object or field is null.
                this.updateRegistration(0, MyserverImg);
                if (MyserverImg != null) {
                    MyserverImgGet = MyserverImg.get();
                }
            }

            if ((dirtyFlags & 770L) != 0L) {
                // MyserverImg is reused as the holder for each later String field and is reset to
                // null before each use.
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.tag;
                }

                this.updateRegistration(1, MyserverImg);
                if (MyserverImg != null) {
                    MyserverTagGet = MyserverImg.get();
                }
            }

            if ((dirtyFlags & 772L) != 0L) {
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.typestates;
                }

                this.updateRegistration(2, MyserverImg);
                if (MyserverImg != null) {
                    MyserverTypestatesGet = MyserverImg.get();
                }
            }

            ObservableField<Integer> MyserverImgflag;
            if ((dirtyFlags & 776L) != 0L) {
                MyserverImgflag = null;
                if (Myserver != null) {
                    MyserverImgflag = Myserver.imgflag;
                }

                this.updateRegistration(3, MyserverImgflag);
                // safeUnbox turns a null Integer (no object or empty field) into 0, so
                // loadMipmapResource receives 0.
                MyserverImgflagGet = ViewDataBinding.safeUnbox(MyserverImgflag != null ? MyserverImgflag.get() : null);
            }

            if ((dirtyFlags & 784L) != 0L) {
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.starttime;
                }

                this.updateRegistration(4, MyserverImg);
                if (MyserverImg != null) {
                    MyserverStarttimeGet = MyserverImg.get();
                }
            }

            if ((dirtyFlags & 800L) != 0L) {
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.title;
                }

                this.updateRegistration(5, MyserverImg);
                if (MyserverImg != null) {
                    MyserverTitleGet = MyserverImg.get();
                }
            }
        }

        // Only views whose bits are dirty are touched. A field re-read as null, for example after
        // setMyserver(null), still reaches its view and passes null on.
        if ((dirtyFlags & 769L) != 0L) {
            ImageHelper.imagmyservice(this.img1, MyserverImgGet);
        }

        if ((dirtyFlags & 776L) != 0L) {
            ImageHelper.loadMipmapResource(this.imgflag, MyserverImgflagGet);
        }

        // Example: if only the title field fires, dirtyFlags is 32; 32 & 800 is nonzero, so
        // mboundView3 gets the new title, while 32 & 769 is 0, so img1 is left alone.
        if ((dirtyFlags & 800L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, MyserverTitleGet);
        }

        if ((dirtyFlags & 770L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, MyserverTagGet);
        }

        if ((dirtyFlags & 784L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, MyserverStarttimeGet);
        }

        if ((dirtyFlags & 772L) != 0L) {
            TextViewBindingAdapter.setText(this.servicetype, MyserverTypestatesGet);
        }

    }
}
