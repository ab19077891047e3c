/*
 * Binds an ActivityInfo to the activity detail screen. The constructor resolves every view into
 * final fields from a 23-slot array: slots 10 to 22 are found through the resource-id table, and
 * slots 0 to 9 are the root and the views that receive values. setActivityInfo stores the object,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the dirty
 * bits under the instance lock, derives display strings from the object and pushes them into nine
 * views. The inflate and bind factories create instances, and bind refuses any root not tagged for
 * this layout.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.launcher.R;
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

import java.util.ArrayList;

/**
 * Holds one nullable ActivityInfo and a long of pending-change bits: 0x1 means the object was
 * replaced and 0x2 means a full refresh was requested. Either bit makes executeBindings recompute
 * every bound view.
 */
public class ActivityMyActivityDetailBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout resource ids to slots in the bindings array for views located only by id; every
     * slot number here must stay below the count of 23 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 10);
        sViewsWithIds.put(R.id.layoutActivityInfo, 11);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layoutActivityTime, 12);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.tvActivityTime, 13);
        sViewsWithIds.put(R.id.imgStatusIcon, 14);
        sViewsWithIds.put(R.id.tvOrderDetailStatus, 15);
        sViewsWithIds.put(R.id.tvCountDown, 16);
        sViewsWithIds.put(R.id.tvMsg, 17);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.tvActivityTimeStr, 18);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.tvSignUpTimeStr, 19);
        sViewsWithIds.put(cn.org.beldavio.mobile.desktop.R.id.layoutBottomOperation, 20);
        sViewsWithIds.put(R.id.btnCancelSignUp, 21);
        sViewsWithIds.put(R.id.btnGoPay, 22);
    }
    // views
    @NonNull
    public final AppCompatButton btnCancelSignUp;
    @NonNull
    public final AppCompatButton btnGoPay;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView imgStatusIcon;
    @NonNull
    public final RelativeLayout layoutActivityInfo;
    @NonNull
    public final LinearLayout layoutActivityTime;
    @NonNull
    public final LinearLayout layoutBottomOperation;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final CustomTitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvActivityAddress;
    @NonNull
    public final AppCompatTextView tvActivityAmount;
    @NonNull
    public final AppCompatTextView tvActivityDetailTime;
    @NonNull
    public final AppCompatTextView tvActivityTime;
    @NonNull
    public final AppCompatTextView tvActivityTimeStr;
    @NonNull
    public final TextView tvActivityTitle;
    @NonNull
    public final AppCompatTextView tvCountDown;
    @NonNull
    public final AppCompatTextView tvMsg;
    @NonNull
    public final AppCompatTextView tvOrderDetailStatus;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final AppCompatTextView tvSignUpNum;
    @NonNull
    public final AppCompatTextView tvSignUpTime;
    @NonNull
    public final AppCompatTextView tvSignUpTimeStr;
    @NonNull
    public final AppCompatTextView tvTitle;
    // variables
    @Nullable
    private ActivityInfo mActivityInfo;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
     * before the object is handed out; zero means nothing is waiting to be bound.
     */
    private long mDirtyFlags = -1L;
    public ActivityMyActivityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 23 slots: index 0 is the root, 1 to 9 are the views that executeBindings writes
        // to, and 10 to 22 come from sViewsWithIds. Each cast below must match the view type in
        // the layout, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.btnCancelSignUp = (AppCompatButton) bindings[21];
        this.btnGoPay = (AppCompatButton) bindings[22];
        this.img1 = (ImageView) bindings[2];
        // Tags are cleared only on the root and on slots 1 to 9, the views that take bound values;
        // views found purely by id keep their tags.
        this.img1.setTag(null);
        this.imgStatusIcon = (ImageView) bindings[14];
        this.layoutActivityInfo = (RelativeLayout) bindings[11];
        this.layoutActivityTime = (LinearLayout) bindings[12];
        this.layoutBottomOperation = (LinearLayout) bindings[20];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (CustomTitleBar) bindings[10];
        this.tvActivityAddress = (AppCompatTextView) bindings[5];
        this.tvActivityAddress.setTag(null);
        this.tvActivityAmount = (AppCompatTextView) bindings[9];
        this.tvActivityAmount.setTag(null);
        this.tvActivityDetailTime = (AppCompatTextView) bindings[6];
        this.tvActivityDetailTime.setTag(null);
        this.tvActivityTime = (AppCompatTextView) bindings[13];
        this.tvActivityTimeStr = (AppCompatTextView) bindings[18];
        this.tvActivityTitle = (TextView) bindings[3];
        this.tvActivityTitle.setTag(null);
        this.tvCountDown = (AppCompatTextView) bindings[16];
        this.tvMsg = (AppCompatTextView) bindings[17];
        this.tvOrderDetailStatus = (AppCompatTextView) bindings[15];
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvSignUpNum = (AppCompatTextView) bindings[8];
        this.tvSignUpNum.setTag(null);
        this.tvSignUpTime = (AppCompatTextView) bindings[7];
        this.tvSignUpTime.setTag(null);
        this.tvSignUpTimeStr = (AppCompatTextView) bindings[19];
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.tvTitle.setTag(null);
        // Runs after every field is assigned and before invalidateAll, so the first scheduled pass
        // sees a fully built object.
        setRootTag(root);
        // Schedules the first pass. Until setActivityInfo is called, mActivityInfo is null, so
        // that pass writes the null-case texts built in executeBindings.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it, which drops a pending 0x1. Either bit inside 0x3 still
     * makes executeBindings rebuild all views from the current mActivityInfo.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction or any setter call until executeBindings zeroes the flags.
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
     * Accepts only variable id 1 and casts its value to ActivityInfo, so another type throws
     * ClassCastException. Any other id leaves state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivityInfo((ActivityInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the pass this bit triggers reads the
     * new object. Null is accepted and yields the null-case texts. notifyPropertyChanged(1)
     * informs registered listeners before the rebind is requested.
     */
    public void setActivityInfo(@Nullable ActivityInfo ActivityInfo) {
        this.mActivityInfo = ActivityInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Returns the last object given to setActivityInfo or setVariable, possibly null.
     */
    @Nullable
    public ActivityInfo getActivityInfo() {
        return mActivityInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every value below comes from the same object even if the
        // field is replaced mid-pass.
        ActivityInfo activityInfo = mActivityInfo;
        // These defaults stay in place when activityInfo is null: the fee is 0.0 and every string
        // is null.
        double activityInfoFee = 0.0;
        String activityInfoTitle = null;
        String activityInfoId = null;
        String activityInfoToAddress = null;
        String activityInfoStartTime = null;
        String activityInfoEndTime = null;
        ArrayList<ImageInfo> activityInfoBannerInfos = null;
        String orgTitle = null;
        String feeText = null;
        String signUpNumText = null;
        String addressText = null;
        String activityTimeText = null;
        String priceText = null;
        String amountText = null;
        ImageInfo activityInfoBannerInfos0 = null;
        String imageUrl = null;

        // Both bits share one mask, so a new object and a full invalidation take the same path.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null object no getter is called, yet the texts are still built. String
                // concatenation prints each null part as null, so the time line becomes "null
                // null" and the labelled lines end in null, while the fee is formatted from 0.0.
                // With start S and end E, the time text is "S E".
                if (activityInfo != null) {
                    // read activityInfo.title
                    activityInfoTitle = activityInfo.getTitle();
                    // read activityInfo.fee
                    activityInfoFee = activityInfo.getFee();
                    // read activityInfo.id
                    activityInfoId = activityInfo.getId();
                    // read activityInfo.toAddress
                    activityInfoToAddress = activityInfo.getToAddress();
                    // read activityInfo.startTime
                    activityInfoStartTime = activityInfo.getStartTime();
                    // read activityInfo.bannerInfos
                    activityInfoBannerInfos = activityInfo.getBannerInfos();
                    // read activityInfo.orgTitle
                    orgTitle = activityInfo.getOrgTitle();
                    // read activityInfo.endTime
                    activityInfoEndTime = activityInfo.getEndTime();
                }

                // read JMathUtil.m2(activityInfo.fee)
                feeText = JMathUtil.m2(activityInfoFee);
                // read "报名编号：" + (activityInfo.id)
                signUpNumText = "报名编号：" + (activityInfoId);
                // read "活动地点：" + (activityInfo.toAddress)
                addressText = "活动地点：" + (activityInfoToAddress);
                // read activityInfo.startTime + " " + activityInfo.endTime
                activityTimeText = activityInfoStartTime + " " + activityInfoEndTime;
            // Only the first banner is used. A null or empty list leaves the element null, so
            // get(0) is never called on an empty list.
            if (activityInfoBannerInfos != null && !activityInfoBannerInfos.isEmpty()) {
                // read (activityInfo.bannerInfos).get(0)
                activityInfoBannerInfos0 = activityInfoBannerInfos.get(0);
            }
                // read @string/format_price
                priceText = tvPrice.getResources().getString(R.string.format_price, feeText);
                // read "活动费用：" + (JMathUtil.m2(activityInfo.fee))
                amountText = "活动费用：" + (feeText);
            // A null first element leaves imageUrl null.
            if (activityInfoBannerInfos0 != null) {
                // read (activityInfo.bannerInfos).get(0).getUrl()
                imageUrl = activityInfoBannerInfos0.getUrl();
            }
        }
        // Uses the same mask as the computation block, so views are written only in a pass where
        // their values were just rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives imageUrl even when it is null, which happens when the object, its banner
            // list or its first banner is missing.
            ImageHelper.imageservice(this.img1, imageUrl);
            TextViewBindingAdapter.setText(this.tvActivityAddress, addressText);
            TextViewBindingAdapter.setText(this.tvActivityAmount, amountText);
            // The same start-and-end text fills both this view and tvSignUpTime below.
            TextViewBindingAdapter.setText(this.tvActivityDetailTime, activityTimeText);
            TextViewBindingAdapter.setText(this.tvActivityTitle, activityInfoTitle);
            // priceText is the format_price resource with the fee text as its argument;
            // tvActivityAmount gets the same fee text after a fixed label.
            TextViewBindingAdapter.setText(this.tvPrice, priceText);
            TextViewBindingAdapter.setText(this.tvSignUpNum, signUpNumText);
            TextViewBindingAdapter.setText(this.tvSignUpTime, activityTimeText);
            TextViewBindingAdapter.setText(this.tvTitle, orgTitle);
        }
    }

    /**
     * Uses the default component; the returned binding has already scheduled its first pass.
     */
    @NonNull
    public static ActivityMyActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null, and attachToRoot decides whether the inflated tree is added to it.
        return DataBindingUtil.<ActivityMyActivityDetailBinding>inflate(inflater, R.layout.activity_my_activity_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and the
        // result then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_my_activity_detail, null, false), bindingComponent);
    }
    /**
     * For a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityMyActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string. Any other tag, null included, makes bind
        // throw a RuntimeException that names the tag found.
        if (!"layout/activity_my_activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyActivityDetailBinding(bindingComponent, view);
    }

    /**
     * The constructor passes 0 observable fields to super, so this always returns false; only the
     * setter and invalidateAll schedule rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): activityInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
