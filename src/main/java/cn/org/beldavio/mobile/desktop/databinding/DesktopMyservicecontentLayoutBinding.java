/*
 * Holds typed references to the views of the desktop_myservicecontent_layout layout: a
 * LinearLayout root, a CustomTitleBar, a WebView and a Button. Callers build it through the
 * inflate overloads or through bind, and bind rejects any root whose tag does not name this
 * layout. The constructor reads the views out of the array that mapBindings fills, then sets the
 * dirty flag. executeBindings only clears that flag, because the class declares no variables and
 * observes no fields.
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

public class DesktopMyservicecontentLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow the order of these puts, and the constructor reads each view back
        // from the same slot: customtitle 1, content 2, cancleservicename 3.
        sViewsWithIds.put(R.id.customtitle, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.cancleservicename, 3);
    }
    // views
    @NonNull
    public final android.widget.Button cancleservicename;
    @NonNull
    public final android.webkit.WebView content;
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DesktopMyservicecontentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields is why onFieldChange below never has a change to act on.
        super(bindingComponent, root, 0);
        // The size 4 covers the root in slot 0 plus the three id slots; a slot whose view is not
        // found stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast must match the class of the view inflated for that id, or the constructor
        // throws ClassCastException.
        this.cancleservicename = (android.widget.Button) bindings[3];
        this.content = (android.webkit.WebView) bindings[2];
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag makes any second bind on this view fail the tag check and
        // throw.
        this.rootLayout.setTag(null);
        // Links this binding to the root so DataBindingUtil can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every invalidation writes the same single bit, so repeated calls before a
                // binding pass collapse into one pending pass.
                mDirtyFlags = 0x1L;
        }
        // The base class runs executeBindings later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only a flag of exactly 0 counts as up to date, which holds only after
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }







    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId returns true and the argument is dropped, since the layout has no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share a lock with invalidateAll, so no invalidation is lost;
            // the snapshot drives no view updates.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DesktopMyservicecontentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMyservicecontentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the launcher package's R, while the ids above come from the
        // imported desktop R.
        return (DesktopMyservicecontentLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.org.beldavio.launcher.R.layout.desktop_myservicecontent_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DesktopMyservicecontentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMyservicecontentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated with no parent and not attached, then passed to bind, whose tag
        // check must pass before the constructor runs.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.desktop_myservicecontent_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DesktopMyservicecontentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DesktopMyservicecontentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with the layout variation if any.
        if (!"layout/desktop_myservicecontent_layout_0".equals(view.getTag())) {
            // Any mismatch throws, including a null tag; for example, a root tagged
            // layout/desktop_newscontent_0 is rejected, and that tag appears in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DesktopMyservicecontentLayoutBinding(bindingComponent, view);
    }

}
