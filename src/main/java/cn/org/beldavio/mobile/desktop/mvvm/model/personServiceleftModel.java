/*
 * Contract for a filtered, paged list request with a time parameter, and for a hot-city request.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface personServiceleftModel {

    public void personServiceList(BaseLoadListener<String> loadlistener, String i, String categoryId, String cityId, String time);
    public void hotCity(BaseLoadListener<String> loadListener);
}
