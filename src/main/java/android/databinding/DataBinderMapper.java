package android.databinding;

import android.view.View;

/**
 * The mapper that the data-binding runtime (DataBindingUtil) creates with new DataBinderMapper(); a 1.x
 * app supplies it. It hands each call to the app's DataBinderMapperImpl.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
    private DataBinderMapper impl;

    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
