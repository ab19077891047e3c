/*
 * Binds the speed_dial_item row layout and exposes its image, text, check icon and container views
 * as fields. bind verifies the layout tag, then the constructor runs mapBindings over nine slots
 * and casts each slot to its field. The root RelativeLayout takes slot 0 and the other eight come
 * from sViewsWithIds. With no layout variables, the remaining overrides only track the dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package cn.org.beldavio.speeddial.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.org.beldavio.common.CustomView.RoundImageView;
import cn.org.beldavio.weather.R;

public class SpeedDialItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lin, 1);
        sViewsWithIds.put(cn.org.beldavio.speeddial.R.id.img, 2);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tv_number, 3);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tv_type, 4);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tv_date, 5);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.tv_time, 6);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.select, 7);
        sViewsWithIds.put(cn.org.beldavio.launcher.R.id.itemview, 8);
    }

    // views
    @NonNull
    public final RoundImageView img;
    @NonNull
    public final TextView itemview;
    @NonNull
    public final LinearLayout lin;
    @NonNull
    public final ImageView select;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvTime;

    @NonNull
    public final RelativeLayout rel;
    @NonNull
    public final TextView tvType;

    /**
     * -1 marks all bits dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static SpeedDialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeedDialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses the speed_dial_item layout from the launcher R class, inflated with no parent.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.speed_dial_item, null, false), bindingComponent);
    }
    @NonNull
    public static SpeedDialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeedDialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SpeedDialItemBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.speed_dial_item, root,  attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpeedDialItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpeedDialItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view is not this layout's root, or if an earlier bind already cleared its
        // tag.
        if (!"layout/speed_dial_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeedDialItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public SpeedDialItemBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight mapped children. A widget type in the layout that
        // differs from a cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.img = (RoundImageView) bindings[2];
        this.itemview = (TextView) bindings[8];
        this.lin = (LinearLayout) bindings[1];
        // The root has no id entry and always lands in slot 0; its tag is cleared so it cannot be
        // bound again, and setRootTag attaches this binding to it.
        this.rel = (RelativeLayout) bindings[0];
        this.rel.setTag(null);
        this.select = (ImageView) bindings[7];
        this.tvDate = (TextView) bindings[5];
        this.tvNumber = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[6];
        this.tvType = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change reports false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps hasPendingBindings accurate; no
            // view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
