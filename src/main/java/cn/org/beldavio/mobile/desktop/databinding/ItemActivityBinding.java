/*
 * Generated data-binding class for a list item that shows one ActivityInfo: a banner image, an
 * organiser title, a service title, a price and a start time. setActivityInfo stores the object,
 * marks bit 0x1 dirty and schedules a rebind. invalidateAll marks bit 0x2. executeBindings clears
 * the flags under a lock and, if either bit was set, reads the fields once and pushes the results
 * into five views. The static inflate and bind methods check the root's layout tag before
 * constructing the binding.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo;
import cn.org.beldavio.mobile.desktop.bean.mine.ImageInfo;
import cn.org.beldavio.mobile.desktop.httphelp.ImageHelper;
import cn.org.beldavio.mobile.desktop.utils.JMathUtil;

import java.util.ArrayList;

public class ItemActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by resource ID in slots 6 and 7; slots 1 to 5 hold views
        // that take bound values and are located through their layout tags instead.
        sViewsWithIds.put(R.id.layoutTitle, 6);
        sViewsWithIds.put(R.id.tvApplyStatus, 7);
    }

    // views
    @NonNull
    public final ImageView img1;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AppCompatTextView tvActivityTime;
    @NonNull
    public final AppCompatTextView tvApplyStatus;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvServiceTitle;
    @NonNull
    public final AppCompatTextView tvTitle;
    // variables
    @Nullable
    private ActivityInfo mActivityInfo;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root in 0, the five bound views in 1 to 5, and the two ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.img1 = (ImageView) bindings[2];
        // Each bound view's locating tag is cleared once the view is captured, as is the root's;
        // layoutTitle and tvApplyStatus have no such tag and are not touched.
        this.img1.setTag(null);
        this.layoutTitle = (RelativeLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActivityTime = (AppCompatTextView) bindings[5];
        this.tvActivityTime.setTag(null);
        this.tvApplyStatus = (AppCompatTextView) bindings[7];
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvServiceTitle = (TextView) bindings[3];
        this.tvServiceTitle.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation flag, separate from bit 0x1 for activityInfo, so a
            // later setter call gives 0x2 | 0x1 = 0x3, which both checks in executeBindings
            // accept.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ID 1 is the activityInfo variable; any other ID leaves the binding unchanged
        // and returns false.
        if (1 == variableId) {
            setActivityInfo((ActivityInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The order matters: the field is stored before the dirty bit is set and the rebind is
     * requested, so the scheduled executeBindings reads the new object. A null argument is
     * accepted and shows default values.
     */
    public void setActivityInfo(@Nullable ActivityInfo ActivityInfo) {
        this.mActivityInfo = ActivityInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ActivityInfo getActivityInfo() {
        return mActivityInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter call made during the rest of
        // this pass sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double activityInfoFee = 0.00;
        java.lang.String tvPriceAndroidStringFormatPrice1 = null;
        java.lang.String activityInfoStartTime = null;
        java.lang.String activityInfoTitle = null;
        java.lang.String activityInfoOrgTitle = null;
        java.lang.String activityInfoStartTimeJavaLangStringTvActivityTimeAndr = null;
        ArrayList<ImageInfo> activityInfoBannerInfos = null;
        java.lang.String activityInfoFeeJavaLangStringTvPriceAndroidRe = null;
        ImageInfo activityInfoBannerInfosGet0 = null;
        java.lang.String activityInfoBannerInfosGet0GetUrl = null;

        ActivityInfo activityInfo = mActivityInfo;
        // Runs when activityInfo changed (0x1) or after invalidateAll (0x2); with neither bit set,
        // the views keep their current contents.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null activityInfo every local keeps its default: fee 0.0, null strings
                // and a null banner list. The time text then becomes the fixed prefix followed by
                // "null", because Java string concatenation renders null that way.
                if (activityInfo != null) {
                    // read activityInfo.fee
                    activityInfoFee = activityInfo.getFee();
                    // read activityInfo.startTime
                    activityInfoStartTime = activityInfo.getStartTime();
                    // read activityInfo.title
                    activityInfoTitle = activityInfo.getTitle();
                    // read activityInfo.orgTitle
                    activityInfoOrgTitle = activityInfo.getOrgTitle();
                    // read activityInfo.bannerInfos
                    activityInfoBannerInfos = activityInfo.getBannerInfos();
                }


                // read JMathUtil.m2(activityInfo.fee)
                activityInfoFeeJavaLangStringTvPriceAndroidRe = JMathUtil.m2(activityInfoFee);
                // read ("时间：") + (activityInfo.startTime)
                activityInfoStartTimeJavaLangStringTvActivityTimeAndr = ("时间：") + (activityInfoStartTime);
                // get(0) is read only from a non-empty bannerInfos, because get(0) on an empty
                // list throws IndexOutOfBoundsException.
                if (activityInfoBannerInfos != null && !activityInfoBannerInfos.isEmpty()) {
                    // read activityInfo.bannerInfos.get(0)
                    activityInfoBannerInfosGet0 = activityInfoBannerInfos.get(0);
                }
            // Passes the string from JMathUtil.m2 as the format argument of the format_price
            // resource from the launcher module's R class, read from tvPrice's Resources.
            tvPriceAndroidStringFormatPrice1 = tvPrice.getResources().getString(cn.org.beldavio.launcher.R.string.format_price,activityInfoFeeJavaLangStringTvPriceAndroidRe);
            // The URL stays null when there is no first banner, whether activityInfo is null, the
            // list is null or empty, or its first element is null.
            if (activityInfoBannerInfosGet0 != null) {
                // read activityInfo.bannerInfos.get(0).getUrl()
                activityInfoBannerInfosGet0GetUrl = activityInfoBannerInfosGet0.getUrl();
            }
        }
        // Uses the same mask as the block above, so the views are written in exactly the passes in
        // which the values were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image call receives the first banner's URL, which can be null by the cases noted
            // above.
            ImageHelper.imageservice(this.img1, activityInfoBannerInfosGet0GetUrl);
            TextViewBindingAdapter.setText(this.tvActivityTime, activityInfoStartTimeJavaLangStringTvActivityTimeAndr);
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceAndroidStringFormatPrice1);
            TextViewBindingAdapter.setText(this.tvServiceTitle, activityInfoTitle);
            TextViewBindingAdapter.setText(this.tvTitle, activityInfoOrgTitle);
        }
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the item_activity layout named in the launcher module's R class, so that
        // layout's root must carry the item_activity_0 tag checked in bind.
        return (ItemActivityBinding) DataBindingUtil.<ItemActivityBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.item_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.item_activity, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails here with a RuntimeException that includes its
        // actual tag.
        if (!"layout/item_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activityInfo
        flag 1 (0x2L): null
    flag mapping end*/

}
