/*
 * Callback through which the presenter delivers the built contact list or an error message.
 */
package cn.org.beldavio.speeddial.presenter;

import cn.org.beldavio.speeddial.bean.SortModel;

import java.util.List;

public interface PersonView {

    void getPersonrInfo(List<SortModel> sortList);

    void showError(String s);
}
