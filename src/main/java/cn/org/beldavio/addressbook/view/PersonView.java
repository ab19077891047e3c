/*
 * Callbacks that receive either a list of SortModel entries or an error message.
 */
package cn.org.beldavio.addressbook.view;

import cn.org.beldavio.addressbook.bean.SortModel;

import java.util.List;

public interface PersonView {
    void showError(String msg);
    void getPersonrInfo(List<SortModel> mSortList );
}
