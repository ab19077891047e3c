/*
 * Holds typed references to the views of the desktop_newscontent layout: a LinearLayout root, a
 * CustomTitleBar and a WebView. The inflate overloads either call DataBindingUtil directly or
 * inflate the layout and go through bind. bind accepts only a root tagged with this layout's name.
 * The constructor takes views from the mapBindings array by slot and marks itself dirty. A binding
 * pass resets the mark and sets no view property, since there are no variables.
 */
package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.mobile.desktop.R;

public class DesktopNewscontentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key is a view id from the imported desktop R mapped to its array slot, with slot 0
        // kept for the root; customtitle goes to 1 and content to 2.
        sViewsWithIds.put(R.id.customtitle, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    public final android.webkit.WebView content;
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DesktopNewscontentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 tells the base class this binding observes no local fields.
        super(bindingComponent, root, 0);
        // Three slots: root in 0, customtitle in 1 and content in 2; an id not found in the
        // inflated tree leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (android.webkit.WebView) bindings[2];
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag, so calling bind again on this root throws instead of building a
        // second binding.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this class uses, and it always marks a full
                // rebind.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings for later instead of running it during this
        // call.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change is ever handled and false is returned.
        return false;
    }







    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so the call stores nothing and reports success for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags under the lock keeps a concurrent invalidateAll from being lost;
            // nothing is applied to the views afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopNewscontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopNewscontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is taken from the launcher package's R rather than the imported one.
        return (DesktopNewscontentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_newscontent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopNewscontentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopNewscontentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with false leaves the root detached and its layout_ attributes unresolved,
        // so the caller must add it to a hierarchy.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_newscontent, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopNewscontentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopNewscontentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with the layout variation if any.
        if (!"layout/desktop_newscontent_0".equals(view.getTag())) {
            // A root with a null tag or another layout's tag, such as
            // layout/desktop_newscontent_1, fails here with that tag in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopNewscontentBinding(bindingComponent, view);
    }

}
