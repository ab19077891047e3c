/*
 * Fills one service list row from a myServiceObser: an image, a flag image and three text views
 * for title, tag and price. setMyserver and the five observed fields only record dirty bits and
 * ask for a rebind. executeBindings later clears those bits in one step, re-attaches the field
 * listeners, reads the current values and writes only the views whose bits were set. The bit
 * layout follows the personal-service row but is one place lower, because there are five fields
 * instead of six. Adapter and position are kept only for callers.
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
import cn.org.beldavio.mobile.desktop.adapter.MyServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.myServiceObser;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;

public class DesktopMyserviceItemBinding extends ViewDataBinding {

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
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final LinearLayout rootview;
    @Nullable
    private MyServiceAdapter mAdapter;
    @Nullable
    private int mPosition;
    @Nullable
    private myServiceObser mMyserver;
    /**
     * Pending-update bits: 1 img, 2 tag, 4 imgflag, 8 price, 16 title, 128 new bound object, 256
     * full refresh.
     */
    private long mDirtyFlags = -1L;

    public DesktopMyserviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, numbered 0 to 4 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Six mapped views: the root LinearLayout at index 0 and the bound children at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[1];
        // The marker tags are cleared after mapping because they only served to find the views.
        this.img1.setTag(null);
        this.imgflag = (ImageView) bindings[2];
        this.imgflag.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootview = (LinearLayout) bindings[0];
        this.rootview.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view gets a value, null or 0, before an object is
        // bound.
        invalidateAll();
    }

    @NonNull
    public static DesktopMyserviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopMyserviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DesktopMyserviceItemBinding) DataBindingUtil.inflate(inflater, R.layout.desktop_myservice_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DesktopMyserviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopMyserviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.desktop_myservice_item, null, false), bindingComponent);
    }

    @NonNull
    public static DesktopMyserviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DesktopMyserviceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker is refused with a RuntimeException.
        if (!"layout/desktop_myservice_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DesktopMyserviceItemBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 256 is inside every mask that executeBindings tests, so this single assignment is
            // enough to redraw all five fields.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Numeric ids 2, 18 and 13 go to the adapter, position and object setters; any other id
     * returns false so the caller knows it was not handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            this.setAdapter((MyServiceAdapter) variable);
        } else if (18 == variableId) {
            this.setPosition((Integer) variable);
        } else {
            if (13 != variableId) {
                return false;
            }

            this.setMyserver((myServiceObser) variable);
        }

        return true;
    }

    public void setAdapter(@Nullable MyServiceAdapter adapter) {
        // Stored only; neither the adapter nor the position below sets a dirty bit or affects the
        // views.
        this.mAdapter = adapter;
    }

    @Nullable
    public MyServiceAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public void setMyserver(@Nullable myServiceObser Myserver) {
        this.mMyserver = Myserver;
        synchronized (this) {
            // 128 belongs to every field mask, so a new object re-registers and redraws all five
            // fields.
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public myServiceObser getMyserver() {
        return this.mMyserver;
    }

    /**
     * Slots: 0 img, 1 tag, 2 imgflag, 3 price, 4 title, matching the updateRegistration calls in
     * executeBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeMyserverImg((ObservableField) object, fieldId);
            case 1:
                return this.onChangeMyserverTag((ObservableField) object, fieldId);
            case 2:
                return this.onChangeMyserverImgflag((ObservableField) object, fieldId);
            case 3:
                return this.onChangeMyserverPrice((ObservableField) object, fieldId);
            case 4:
                return this.onChangeMyserverTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMyserverImg(ObservableField<String> MyserverImg, int fieldId) {
        // A change is counted only for field id 0 (the whole field); other ids return false
        // without marking anything. The handlers below set bits 2, 4, 8 and 16 in the same way.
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

    private boolean onChangeMyserverImgflag(ObservableField<Integer> MyserverImgflag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverPrice(ObservableField<String> MyserverPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeMyserverTitle(ObservableField<String> MyserverTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and zeroed together under the lock, so updates raised while the views are
            // being written start a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        myServiceObser Myserver = this.mMyserver;
        String MyserverImgGet = null;
        String MyserverTagGet = null;
        int MyserverImgflagGet = 0;
        String MyserverPriceGet = null;
        String MyserverTitleGet = null;
        // 415 is 256 | 128 | 31: a full refresh, a new object or any of the five field bits.
        if ((dirtyFlags & 415L) != 0L) {
            ObservableField<String> MyserverImg;
            // 385 is 256 | 128 | 1, so img is re-read when it fired itself or when the object was
            // swapped or invalidated; the masks below add 2, 4, 8 and 16 the same way.
            if ((dirtyFlags & 385L) != 0L) {
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.img;
                }

                // Moves slot 0's listener to the current img field, or drops it when there is no
                // object or field.
                this.updateRegistration(0, MyserverImg);
                if (MyserverImg != null) {
                    MyserverImgGet = MyserverImg.get();
                }
            }

            if ((dirtyFlags & 386L) != 0L) {
                MyserverImg = null;
                if (Myserver != null) {
                    MyserverImg = Myserver.tag;
                }

                this.updateRegistration(1, MyserverImg);
                if (MyserverImg != null) {
                    MyserverTagGet = MyserverImg.get();
                }
            }

            // MyserverPrice also serves as the holder for the title field further down; each block
            // sets it back to null first.
            ObservableField<String> MyserverPrice;
            if ((dirtyFlags & 388L) != 0L) {
                ObservableField<Integer> MyserverImgflag = null;
                if (Myserver != null) {
                    MyserverImgflag = Myserver.imgflag;
                }

                this.updateRegistration(2, MyserverImgflag);
                // A missing object or empty field is unboxed to 0 by safeUnbox rather than leaving
                // a null Integer.
                MyserverImgflagGet = ViewDataBinding.safeUnbox(MyserverImgflag != null ? MyserverImgflag.get() : null);
            }

            if ((dirtyFlags & 392L) != 0L) {
                MyserverPrice = null;
                if (Myserver != null) {
                    MyserverPrice = Myserver.price;
                }

                this.updateRegistration(3, MyserverPrice);
                if (MyserverPrice != null) {
                    MyserverPriceGet = MyserverPrice.get();
                }
            }

            if ((dirtyFlags & 400L) != 0L) {
                MyserverPrice = null;
                if (Myserver != null) {
                    MyserverPrice = Myserver.title;
                }

                this.updateRegistration(4, MyserverPrice);
                if (MyserverPrice != null) {
                    MyserverTitleGet = MyserverPrice.get();
                }
            }
        }

        // Example: if only the tag field fires, dirtyFlags is 2; 2 & 386 is nonzero, so only
        // mboundView4 is written, and every other mask ANDs to 0.
        if ((dirtyFlags & 385L) != 0L) {
            ImageHelper.myorgserviceimg(this.img1, MyserverImgGet);
        }

        if ((dirtyFlags & 388L) != 0L) {
            ImageHelper.loadMipmapResource(this.imgflag, MyserverImgflagGet);
        }

        if ((dirtyFlags & 400L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, MyserverTitleGet);
        }

        if ((dirtyFlags & 386L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, MyserverTagGet);
        }

        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, MyserverPriceGet);
        }

    }
}
