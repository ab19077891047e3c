/*
 * Contract for a paged service list filtered by category and city, and for hot cities.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface serviceModel {
    public void serviceList(BaseLoadListener<String> loadlistener, String i, String categoryId, String cityId);
    public void hotCity(BaseLoadListener<String> loadListener);
}
