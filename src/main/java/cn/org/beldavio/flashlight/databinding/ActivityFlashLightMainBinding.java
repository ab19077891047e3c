/*
 * Connects the views of the flash-light layout to one click-handler variable. The constructor
 * resolves four view slots and schedules a first bind. setIonClick stores the handler, marks it
 * dirty and asks for a rebind. executeBindings then takes and clears the dirty bits under the
 * lock. When either bit is set, it wraps the handler in a reused OnClickListenerImpl and sets that
 * listener on both image views. A null handler leaves both views with no listener.
 */
package cn.org.beldavio.flashlight.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds activity_flash_light_main. Its one variable, IonClick, handles taps on the torch switch and the
 * blink button.
 */
public class ActivityFlashLightMainBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other bound layouts, so mapBindings has no nested
     * bindings to resolve.
     */
    @SuppressWarnings("IncompleteArgNullness")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @SuppressWarnings("IncompleteArgNullness")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 holds the one view that only has an id; slots 0 to 2 are the root and the two views
        // that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.flashlight.R.id.btn_booktag, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout btnBooktag;
    /**
     * Receives the same click listener as openorcloseflash in executeBindings.
     */
    @android.support.annotation.NonNull
    public final android.widget.ImageView flashimg;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.ImageView openorcloseflash;
    // variables
    @Nullable
    private cn.org.beldavio.common.CommonService.IOnclickInterface mIonClick;
    // values
    // listeners
    private OnClickListenerImpl mIonClickOnClickAndroidViewViewOnClickListener;

    /**
     * Passes 0 local fields because nothing observable is bound, which is also why onFieldChange
     * never reports a change.
     */
    public ActivityFlashLightMainBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: root 0, the two expression views 1 and 2, and btn_booktag at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBooktag = (android.widget.RelativeLayout) bindings[3];
        this.flashimg = (android.widget.ImageView) bindings[2];
        // Clears the binding tag this view was inflated with, so the app can use the tag.
        this.flashimg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openorcloseflash = (android.widget.ImageView) bindings[1];
        this.openorcloseflash.setTag(null);
        // Records this binding on the root view, so later lookups of the root can return it.
        setRootTag(root);
        // Schedules the first executeBindings, so the listeners are set even if setIonClick is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of flag 1, not an OR, so right after construction the flags are
                // exactly 0x2, which the 0x3 test in executeBindings still accepts.
                mDirtyFlags = 0x2L;
        }
        // Defers the work; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidateAll or setIonClick, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ionClick is accepted; any other id returns false so the caller knows the
        // variable is not in this layout.
        if (cn.org.beldavio.flashlight.BR.ionClick == variableId) {
            setIonClick((cn.org.beldavio.common.CommonService.IOnclickInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Takes effect at the next executeBindings, not at once.
     */
    public void setIonClick(@Nullable cn.org.beldavio.common.CommonService.IOnclickInterface IonClick) {
        this.mIonClick = IonClick;
        synchronized(this) {
            // ORs in flag 0 so that a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that ionClick changed.
        notifyPropertyChanged(cn.org.beldavio.flashlight.BR.ionClick);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.common.CommonService.IOnclickInterface getIonClick() {
        return mIonClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never anything to mark dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock; a setIonClick that lands during
            // the rest of this method sets new bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl iOnClickAndroidViewViewOnClickListener = null;
        cn.org.beldavio.common.CommonService.IOnclickInterface ionClick = mIonClick;

        // 0x3 covers both flags, so a new handler or a full invalidate both rebuild the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ionClick != null) {
                    // read IonClick::onClick
                    if (mIonClickOnClickAndroidViewViewOnClickListener == null) {
                        // Created once and reused, so repeated handler changes only swap the
                        // wrapped value.
                        mIonClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Gets the same wrapper back, now pointing at the new handler.
                    iOnClickAndroidViewViewOnClickListener = mIonClickOnClickAndroidViewViewOnClickListener.setValue(ionClick);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When ionClick is null the local is still null here, so both views get their listener
            // cleared.
            this.flashimg.setOnClickListener(iOnClickAndroidViewViewOnClickListener);
            this.openorcloseflash.setOnClickListener(iOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler the views' clicks are sent to; it is replaced on each setValue.
         */
        private cn.org.beldavio.common.CommonService.IOnclickInterface value;
        public OnClickListenerImpl setValue(cn.org.beldavio.common.CommonService.IOnclickInterface value) {
            this.value = value;
            // For a null handler it returns null, so the views get no listener instead of one that
            // forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on, so one handler can tell the two image views apart.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IonClick
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivityFlashLightMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlashLightMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from the tag on its root.
        return (ActivityFlashLightMainBinding)DataBindingUtil.<ActivityFlashLightMainBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_flash_light_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFlashLightMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlashLightMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.activity_flash_light_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFlashLightMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlashLightMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted, so a view from any other layout throws
        // instead of being cast into the wrong slots.
        if (!"layout/activity_flash_light_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFlashLightMainBinding(bindingComponent, view);
    }
}
