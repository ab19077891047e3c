/*
 * Asks PersonModle for the contact list and hands it to the PersonView, or passes the exception
 * message to showError when building the list throws.
 */
package cn.org.beldavio.speeddial.presenter;

import android.content.Context;

import cn.org.beldavio.speeddial.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class PerSonPresenter {


    private PersonModle personModle;
    private PersonView personView;

    List<SortModel> mSortList;


    public PerSonPresenter(PersonView personView, Context context) {
        this.personView = personView;
        personModle = new PersonModle(context);
        mSortList = new ArrayList<>();

    }

    public void getPersonrInfo(String[] data) {
        try {
            // mSortList is replaced only when the model returns, so after a failure it keeps the
            // previous list.
            mSortList = personModle.getPersonrInfo(data);
            personView.getPersonrInfo(mSortList);
        } catch (Exception e) {
            e.printStackTrace();
            personView.showError(e.getMessage());
        }

    }
}
