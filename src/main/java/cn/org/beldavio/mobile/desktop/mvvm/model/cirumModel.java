/*
 * Contract for a paged list request filtered by city and a direction string.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface cirumModel {
    public void cirumList(BaseLoadListener<String> loadlistener, String i, String cityId,String direction);
}
