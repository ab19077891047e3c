/*
 * Binds the default-size new-message layout. A single tree walk fills four slots: the root
 * LinearLayout in slot 0, then the title bar and the two edit fields. The last three go to
 * ActivityNewMessageBinding's public fields. No variables or observed fields exist, so the dirty
 * flags only mark the one empty binding pass as pending until executeBindings runs.
 */
package cn.org.beldavio.message.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.org.beldavio.message.R;
import cn.org.beldavio.base.CustomTitleBar;

/**
 * The ActivityNewMessageBinding of layout/activity_new_message.xml (root tag "layout/activity_new_message_0"). No variables.
 */
public class ActivityNewMessageBindingImpl extends ActivityNewMessageBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 3. The numbers must match the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.customtitle, 1);
        sViewsWithIds.put(R.id.et_phone_number, 2);
        sViewsWithIds.put(R.id.et_send, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set. invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityNewMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of a different type at any of these ids makes the cast throw ClassCastException.
        super(bindingComponent, root, 0, (CustomTitleBar) bindings[1], (EditText) bindings[2], (EditText) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no expressions, that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id returns true and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field can invalidate this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // hasPendingBindings reports false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
