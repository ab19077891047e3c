/*
 * Asks PersonModle, built from the given Context, for the SortModel list for a string array and
 * passes it to PersonView; any exception goes to the view's showError instead.
 */
package cn.org.beldavio.addressbook.presenter;

import android.content.Context;

import cn.org.beldavio.addressbook.bean.SortModel;
import cn.org.beldavio.addressbook.model.PersonModle;
import cn.org.beldavio.addressbook.view.PersonView;

import java.util.ArrayList;
import java.util.List;

public class PerSonPresenter {
    private PersonModle personModle;
    private PersonView personView;
    List<SortModel> mSortList;



    public PerSonPresenter(PersonView personView, Context context) {
        this.personView = personView;
        this.personModle=new PersonModle(context);
        mSortList = new ArrayList<SortModel>();

    }

    /**
     * 获取人员信息
     * **/
    public void getPersonrInfo(String[] data) {

        try {
                // If the model throws, mSortList keeps its previous value and the view receives no
                // list.
                mSortList=personModle.getPersonrInfo(data);
                personView.getPersonrInfo(mSortList);

        } catch (Exception e) {
            e.printStackTrace();
            personView.showError(e.getMessage());

        }


    }
}
