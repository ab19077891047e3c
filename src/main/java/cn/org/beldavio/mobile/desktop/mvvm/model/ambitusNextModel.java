/*
 * Contract for a filtered, paged activity list request and a separate hot-city request, both
 * reporting to a listener.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface ambitusNextModel {
    public void ambitusNextList(BaseLoadListener<String> loadlistener, String i, String categoryId, String cityId, String definitionTime);
    public void hotCity(BaseLoadListener<String> loadListener);
}
