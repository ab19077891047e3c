/*
 * Binds the views of the speeddial_activity_main layout to typed fields, so callers can reach the
 * delete button, the auto-fitting text view and the ocr button without looking them up. Every
 * inflate and bind path ends in the constructor. The constructor maps the view tree once into a
 * five-slot array and casts each slot to its field. No variables or observable fields are bound,
 * so invalidateAll, hasPendingBindings and executeBindings only set and clear a dirty flag.
 */
package cn.org.beldavio.speeddial.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.org.beldavio.launcher.R;
import cn.org.beldavio.utils.AutofitTextView;

public class SpeeddialActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 go to
        // the tagged root and frame, so the id views start at slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edtext, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.ocr, 4);
    }

    @NonNull
    public final ImageButton delete;
    @NonNull
    public final AutofitTextView edtext;
    /**
     * Starting at -1 sets every bit, so the binding reads as dirty until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    public final Button ocr;

    public SpeeddialActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers the root at slot 0, the frame at slot 1 and the three id views at slots 2
        // to 4. The casts below work only while these slot numbers match sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.delete = (ImageButton) bindings[3];
        this.edtext = (AutofitTextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; only the root gets a tag
        // back, through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ocr = (Button) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @NonNull
    public static SpeeddialActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the library inflate the layout and attach it to root, then pick the binding class
        // from the root tag.
        return DataBindingUtil.inflate(inflater, R.layout.speeddial_activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SpeeddialActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.speeddial_activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static SpeeddialActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SpeeddialActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, such as a view from the content layout,
        // before the constructor casts its slots.
        if (!"layout/speeddial_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpeeddialActivityMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent between invalidation here and its reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Returns true for any id and drops the value; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and resets them under the lock. With no expressions to apply, this
            // only ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
