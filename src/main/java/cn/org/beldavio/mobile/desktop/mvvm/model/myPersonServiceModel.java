/*
 * Contract for a paged, user-scoped list request chosen by a side string.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface myPersonServiceModel {
    public void myPersonServiceList(BaseLoadListener<String> loadlistener, String i,String left);
}
