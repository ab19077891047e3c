/*
 * Contract for a paged, user-scoped service list request.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface myServiceModel {
    public void myServiceList(BaseLoadListener<String> loadlistener, String i);
}
