/*
 * Resolves the radio home screen layout into typed fields and binds no variables or expressions.
 * The constructor has mapBindings walk the layout into 17 slots, casts each slot to its field,
 * clears the root's binding tag and queues one pass through invalidateAll. That pass,
 * executeBindings, only takes and clears the dirty bits, because nothing is bound. The static
 * inflate and bind methods build instances, and bind checks the root's tag first.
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

public class ActivityRadioMainBinding extends ViewDataBinding {
    /**
     * The layout includes no other binding layouts, so null is passed as the include table.
     */
    @SuppressWarnings("IncompleteArgNullness")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @SuppressWarnings("IncompleteArgNullness")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id get slots 1 to 16; slot 0 is the root, which mapBindings finds through
        // its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.org.beldavio.message.R.id.customtitle, 1);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.viewpaget, 2);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.wrapper_view, 3);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin1, 4);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img, 5);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title, 6);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin2, 7);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img2, 8);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title2, 9);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin3, 10);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img3, 11);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title3, 12);
        sViewsWithIds.put(cn.org.beldavio.weather.R.id.lin4, 13);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_img4, 14);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.info_title4, 15);
        sViewsWithIds.put(cn.org.beldavio.netradio.R.id.desktop_mygridlayout, 16);
    }
    // views
    @android.support.annotation.NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @android.support.annotation.NonNull
    public final cn.org.beldavio.common.CustomView.MyGridLayout desktopMygridlayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg2;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg3;
    @android.support.annotation.NonNull
    public final android.widget.ImageView infoImg4;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle2;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle3;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTitle4;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout lin1;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout lin2;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout lin3;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout lin4;

    /**
     * The 0 tells the base class there are no observable fields to watch. The array size 17 is the
     * highest slot 16 plus one, and a view whose type differs from its cast here fails with
     * ClassCastException during construction.
     */
    public ActivityRadioMainBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.desktopMygridlayout = (cn.org.beldavio.common.CustomView.MyGridLayout) bindings[16];
        this.infoImg = (android.widget.ImageView) bindings[5];
        this.infoImg2 = (android.widget.ImageView) bindings[8];
        this.infoImg3 = (android.widget.ImageView) bindings[11];
        this.infoImg4 = (android.widget.ImageView) bindings[14];
        this.infoTitle = (android.widget.TextView) bindings[6];
        this.infoTitle2 = (android.widget.TextView) bindings[9];
        this.infoTitle3 = (android.widget.TextView) bindings[12];
        this.infoTitle4 = (android.widget.TextView) bindings[15];
        this.lin1 = (android.widget.LinearLayout) bindings[4];
        this.lin2 = (android.widget.LinearLayout) bindings[7];
        this.lin3 = (android.widget.LinearLayout) bindings[10];
        this.lin4 = (android.widget.LinearLayout) bindings[13];
        // The root is the only tagged view, and its tag is cleared after lookup.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // viewpaget, wrapperView and mboundView0 are declared further down; a final field can be
        // assigned here wherever it is declared in the class.
        this.viewpaget = (com.jude.rollviewpager.RollPagerView) bindings[2];
        this.wrapperView = (android.widget.LinearLayout) bindings[3];
        // Stores this binding on the root, then queues the first binding pass, which has nothing
        // to apply.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag 0x1 so hasPendingBindings reports true until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidate and the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id, including ids this layout does not declare, and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the dirty bits under the lock; with no expressions there is nothing to
        // apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final com.jude.rollviewpager.RollPagerView viewpaget;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout wrapperView;

    @NonNull
    public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, attaching to root only when attachToRoot is true.
        return (ActivityRadioMainBinding)DataBindingUtil.<ActivityRadioMainBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_radio_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the root through bind for the tag check.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.activity_radio_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRadioMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRadioMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else, including an untagged
        // view, throws RuntimeException with the actual tag in the message.
        if (!"layout/activity_radio_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRadioMainBinding(bindingComponent, view);
    }
}
