/*
 * Binds the play-music screen layout to typed fields and wires one click handler onto four of its
 * layouts. The constructor resolves every view into a slot array once, and invalidateAll then
 * schedules a first pass. setIonClick sets dirty bit 0x1 and requests another pass.
 * executeBindings takes and clears the dirty bits under the instance lock. When either bit in 0x3
 * is set, it installs a shared OnClickListenerImpl, or null, on llPlay, llPlaymode, llShangyiqu
 * and llXiayiqu. The static inflate and bind methods are the entry points, and bind rejects any
 * root whose tag is not this layout's tag.
 */
package cn.org.beldavio.netradio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityPlaymusicBinding extends ViewDataBinding {
    /**
     * The layout includes no other binding layouts, so mapBindings is given null for them.
     */
    @SuppressWarnings("IncompleteArgNullness")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @SuppressWarnings("IncompleteArgNullness")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no binding expression to its slot in the array mapBindings
        // returns; slots 0 to 4 belong to the root and the four tagged click layouts, so these
        // entries run from 5 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.message.R.id.customtitle, 5);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.tv_auther, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.sb_volume, 7);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.iv_musicimage, 8);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.tv_playmusic_start, 9);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.sb_progress, 10);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.tv_playmusic_end, 11);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.ll_content, 12);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.iv_playmode, 13);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.iv_play, 14);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.ll_bianwu, 15);
    }
    // views
    @android.support.annotation.NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @android.support.annotation.NonNull
    public final cn.org.beldavio.netradio.view.RoundImageView ivMusicimage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivPlay;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivPlaymode;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llBianwu;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llContent;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llPlay;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llPlaymode;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llShangyiqu;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llXiayiqu;
    /**
     * Root layout in slot 0, kept private because nothing outside needs it.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.SeekBar sbProgress;
    @android.support.annotation.NonNull
    public final android.widget.SeekBar sbVolume;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvAuther;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPlaymusicEnd;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPlaymusicStart;
    // variables
    @Nullable
    private cn.org.beldavio.common.CommonService.IOnclickInterface mIonClick;
    // listeners
    private OnClickListenerImpl mIonClickOnClickAndroidViewViewOnClickListener;

    /**
     * The 0 tells the base class there are no observable fields to watch. The array size 16 is the
     * highest slot 15 plus one, and each cast below must match the view type at that slot in the
     * layout or construction fails with ClassCastException.
     */
    public ActivityPlaymusicBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[5];
        this.ivMusicimage = (cn.org.beldavio.netradio.view.RoundImageView) bindings[8];
        this.ivPlay = (android.widget.ImageView) bindings[14];
        this.ivPlaymode = (android.widget.ImageView) bindings[13];
        this.llBianwu = (android.widget.LinearLayout) bindings[15];
        this.llContent = (android.widget.LinearLayout) bindings[12];
        // The root and the four click layouts were found through binding tags, which are cleared
        // with setTag(null) once each view is located.
        this.llPlay = (android.widget.LinearLayout) bindings[3];
        this.llPlay.setTag(null);
        this.llPlaymode = (android.widget.LinearLayout) bindings[1];
        this.llPlaymode.setTag(null);
        this.llShangyiqu = (android.widget.LinearLayout) bindings[2];
        this.llShangyiqu.setTag(null);
        this.llXiayiqu = (android.widget.LinearLayout) bindings[4];
        this.llXiayiqu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sbProgress = (android.widget.SeekBar) bindings[10];
        this.sbVolume = (android.widget.SeekBar) bindings[7];
        this.tvAuther = (android.widget.TextView) bindings[6];
        this.tvPlaymusicEnd = (android.widget.TextView) bindings[11];
        this.tvPlaymusicStart = (android.widget.TextView) bindings[9];
        // Stores this binding on the root view, then invalidateAll queues the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the dirty bits with flag 1 (0x2), which lies inside the 0x3 mask in
     * executeBindings, so a full invalidate reapplies the click listener even when IonClick is
     * unchanged.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by numeric id: id 9 is IonClick and any other id is ignored. For example,
     * setVariable(9, handler) stores handler and returns true, while setVariable(3, handler)
     * returns false and changes nothing. A non-null value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setIonClick((cn.org.beldavio.common.CommonService.IOnclickInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before setting bit 0x1 so the pending pass reads it.
     * notifyPropertyChanged(9) informs callbacks registered on this binding, and requestRebind
     * schedules executeBindings. Null is accepted and later removes the click listeners.
     */
    public void setIonClick(@Nullable cn.org.beldavio.common.CommonService.IOnclickInterface IonClick) {
        this.mIonClick = IonClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public cn.org.beldavio.common.CommonService.IOnclickInterface getIonClick() {
        return mIonClick;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the same lock the setters use, so a change that
        // arrives while bindings run sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl iOnClickAndroidViewViewOnClickListener = null;
        cn.org.beldavio.common.CommonService.IOnclickInterface ionClick = mIonClick;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the listener stays null, and the four layouts lose their
                // click listeners below.
                if (ionClick != null) {
                    // read IonClick::onClick
                    if (mIonClickOnClickAndroidViewViewOnClickListener == null) {
                        // One listener instance is created lazily and reused across passes, and
                        // setValue retargets it to the current handler.
                        mIonClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    iOnClickAndroidViewViewOnClickListener = mIonClickOnClickAndroidViewViewOnClickListener.setValue(ionClick);
                }
        }
        // A changed handler (0x1) or a full invalidate (0x2) both reassign all four layouts to the
        // same listener, which passes on the View it receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llPlay.setOnClickListener(iOnClickAndroidViewViewOnClickListener);
            this.llPlaymode.setOnClickListener(iOnClickAndroidViewViewOnClickListener);
            this.llShangyiqu.setOnClickListener(iOnClickAndroidViewViewOnClickListener);
            this.llXiayiqu.setOnClickListener(iOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that receives clicks; it is replaced on each binding pass that has a non-null
         * handler.
         */
        private cn.org.beldavio.common.CommonService.IOnclickInterface value;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight to
         * setOnClickListener and clear the listener when there is no handler.
         */
        public OnClickListenerImpl setValue(cn.org.beldavio.common.CommonService.IOnclickInterface value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged, so the handler can tell the four layouts apart
            // by the view passed in.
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
    public static ActivityPlaymusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPlaymusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds its root, attaching to root only when
        // attachToRoot is true.
        return (ActivityPlaymusicBinding)DataBindingUtil.<ActivityPlaymusicBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_playmusic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPlaymusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPlaymusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then sends the root through bind for the tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.activity_playmusic, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPlaymusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPlaymusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from another layout or an
        // untagged one throws. For example, a null tag gives the message "view tag isn't correct
        // on view:null".
        if (!"layout/activity_playmusic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlaymusicBinding(bindingComponent, view);
    }
}
