/*
 * Contract for fetching one page of activity list data into a listener.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model;

import cn.org.beldavio.utils.service.BaseLoadListener;

public interface ambitusModel {
    public void ambitusList(BaseLoadListener<String> loadlistener, String i, String flag, String endFlag);
}
