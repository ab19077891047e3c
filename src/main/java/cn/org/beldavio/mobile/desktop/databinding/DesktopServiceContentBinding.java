package cn.org.beldavio.mobile.desktop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.org.beldavio.mobile.desktop.R;

/**
 * The detail screen: the page in a web view with its progress bar, and the bottom bar (cart, add to cart,
 * sign up or buy).
 * Views only, found by id; it binds no variables.
 */
public class DesktopServiceContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each id's slot is the index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customtitle, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.lin, 4);
        sViewsWithIds.put(R.id.btnShoppingCart, 5);
        sViewsWithIds.put(R.id.addtoshoppingcart, 6);
        sViewsWithIds.put(R.id.singup, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final cn.org.beldavio.base.CustomTitleBar customtitle;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final android.webkit.WebView webview;
    @NonNull
    public final android.widget.LinearLayout lin;
    @NonNull
    public final cn.org.beldavio.mobile.desktop.weight.ShoppingCartView btnShoppingCart;
    @NonNull
    public final android.widget.TextView addtoshoppingcart;
    @NonNull
    public final android.widget.TextView singup;
    private long mDirtyFlags = -1L;

    public DesktopServiceContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.customtitle = (cn.org.beldavio.base.CustomTitleBar) bindings[1];
        this.pbLoading = (android.widget.ProgressBar) bindings[2];
        this.webview = (android.webkit.WebView) bindings[3];
        this.lin = (android.widget.LinearLayout) bindings[4];
        this.btnShoppingCart = (cn.org.beldavio.mobile.desktop.weight.ShoppingCartView) bindings[5];
        this.addtoshoppingcart = (android.widget.TextView) bindings[6];
        this.singup = (android.widget.TextView) bindings[7];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
