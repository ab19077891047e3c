/*
 * Loads one user's service list page by page for a given type, parses each JSON response into
 * observable row objects and pushes them to the adapter. On the first page it replaces the
 * adapter's content, and on later pages it appends. Callers start with getListData, which fixes
 * the type that loadRefreshData and loadMoreData then reuse, and each call hands this object to
 * the model as the listener. The response tag selects one of two parsers and one of two stored
 * lists. The left and right lists keep separate state but share currPage and loadType, and
 * loadType is read back in loadStart to tell the view which kind of load began.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.MyPersonServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.myPersonServicBean;
import cn.org.beldavio.mobile.desktop.bean.myPersonServiceObser;
import cn.org.beldavio.mobile.desktop.bean.myPublishServiceBean;
import cn.org.beldavio.mobile.desktop.mvvm.model.myPersonServiceModel;
import cn.org.beldavio.mobile.desktop.mvvm.model.myPersonServiceModelImpl;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

public class myPersonServiceVM implements BaseLoadListener<String> {

    /**
     * Page number sent to the model as a string; it starts at 1, is raised by load-more and is
     * lowered again on failure.
     */
    private int currPage = 1;
    private MyPersonServiceAdapter adapter;
    private IBaseView iBaseView;
    private myPersonServiceModel model;
    private List<myPersonServiceObser> rightlist;
    private List<myPersonServiceObser> leftlist;
    /**
     * 0 for a first load, 1 for refresh, 2 for load-more; passed to the view in loadStart.
     */
    private int loadType;
    private String type;

    /**
     * Builds the model and both empty lists but sends no request; until getListData runs, type is
     * null and refresh or load-more would send that null.
     */
    public myPersonServiceVM(IBaseView iBaseView, final MyPersonServiceAdapter adapter) {
        this.adapter = adapter;
        this.iBaseView = iBaseView;
        model = new myPersonServiceModelImpl();
        rightlist = new ArrayList<>();
        leftlist = new ArrayList<>();
    }

    /**
     * Stores type so that refresh and load-more repeat the same query, from the first page.
     */
    public void getListData(String type) {
        currPage = 1;
        this.type=type;
        loadType = 0;
        model.myPersonServiceList(this, currPage + "", type);
    }

    public void loadRefreshData() {
        loadType = 1;
        currPage = 1;
        model.myPersonServiceList(this, currPage + "",type);
    }

    public void loadMoreData() {
        loadType = 2;
        currPage++;
        model.myPersonServiceList(this, currPage + "",type);
    }

    @Override
    public void loadSuccess(String success, String tag) {
        SYSDiaLogUtils.dismissProgress();
        if (!tag.equals("mypersonserviceleftlist")) {
            //保存地数据
            if (currPage > 1&&rightlist.size()>0) {
                // Ceiling of total over ten, so ten rows per page: a total of 23 gives 23/10 = 2,
                // plus 1 for the remainder, so 3 pages, and a request for page 4 then only
                // completes the load.
                int max = rightlist.get(0).total.get() % 10 > 0 ? rightlist.get(0).total.get() / 10 + 1 : rightlist.get(0).total.get() / 10;
                if (max >= currPage) {
                    adapter.loadMoreData(Todata(success));
                } else {
                    iBaseView.loadIviewComplete();
                }
            } else {
                // First page, or nothing stored yet: the parsed list becomes the stored list and
                // replaces the adapter content.
                rightlist = Todata(success);
                if (rightlist == null) return;
                adapter.refreshData(rightlist);
            }
        } else {
            //保存地数据
            if (currPage > 1 &leftlist.size()>0) {
                int max = leftlist.get(0).total.get() % 10 > 0 ? leftlist.get(0).total.get() / 10 + 1 : leftlist.get(0).total.get() / 10;
                if (max >= currPage) {
                    adapter.loadMoreData(TodataLeft(success));
                } else {
                    iBaseView.loadIviewComplete();
                }
            } else {
                leftlist = TodataLeft(success);
                if (leftlist == null) return;
                adapter.refreshData(leftlist);
            }
        }

    }

    /**
     * Clears and refills leftlist in place and returns that same object, so after a load-more the
     * stored list holds only the latest page. Each row copies the response total, which
     * loadSuccess uses for the page count.
     */
    private List<myPersonServiceObser> TodataLeft(String response) {
        leftlist.clear();
        myPersonServicBean myServiceBean = JSON.parseObject(response, myPersonServicBean.class);
        if (myServiceBean.getData().getRows().size() != 0) {
            for (int i = 0; i < myServiceBean.getData().getRows().size(); i++) {
                myPersonServiceObser obser = new myPersonServiceObser();
                myPersonServicBean.DataBean.RowsBean rowsBean = myServiceBean.getData().getRows().get(i);
                //获取总条数
                obser.total.set(myServiceBean.getData().getTotal());
                //获取数据
                obser.id.set(rowsBean.getId());
                obser.title.set(rowsBean.getServiceTitle());
                obser.img.set(rowsBean.getPortrait().getUrl());

                obser.tag.set(rowsBean.getTags());
                // Only when both times are present, it keeps the text before the first space of
                // each and joins them with " - ", so "A B" and "C D" become "A - C".
                if (!TextUtils.isEmpty(rowsBean.getStartTime())&&!TextUtils.isEmpty(rowsBean.getEndTime()))
                obser.starttime.set(rowsBean.getStartTime().split(" ")[0] + " - " + rowsBean.getEndTime().split(" ")[0]);
                obser.contact.set(rowsBean.getTags());
                obser.delete.set(rowsBean.getDeletedFlag());
                obser.type.set("left");
                // Status 2 and status 3 or 4 pick different icons; a deleted flag of 1 then sets
                // the cancelled icon whatever the status.
                if (rowsBean.getStatus()==2) {
                    obser.imgflag.set(R.mipmap.doed);
                }else if (rowsBean.getStatus()==3||rowsBean.getStatus()==4){
                    obser.imgflag.set(R.mipmap.canceled);

                }
                if (rowsBean.getDeletedFlag()==1){
                    obser.imgflag.set(R.mipmap.canceled);

                }
                // Service type id "1" selects the first label and any other non-empty id selects
                // the second; an empty id leaves the label unset.
                if (!TextUtils.isEmpty(rowsBean.getServiceTypeId())){//判断类型
                    if (rowsBean.getServiceTypeId().equals("1"))
                        obser.typestates.set("需求服务");
                    else
                        obser.typestates.set("提供服务");
                }
                leftlist.add(obser);
            }

        }
        return leftlist;
    }

    /**
     * Same filling scheme as TodataLeft but for the other bean: delete is always 0, no status icon
     * is set, and content fills contact.
     */
    private List<myPersonServiceObser> Todata(String response) {
        rightlist.clear();
        myPublishServiceBean myServiceBean = JSON.parseObject(response, myPublishServiceBean.class);
        if (myServiceBean.getData().getRows().size() != 0) {
            for (int i = 0; i < myServiceBean.getData().getRows().size(); i++) {
                myPersonServiceObser obser = new myPersonServiceObser();
                myPublishServiceBean.DataBean.RowsBean rowsBean = myServiceBean.getData().getRows().get(i);
                //获取总条数
                obser.total.set(myServiceBean.getData().getTotal());
                //获取数据
                obser.id.set(rowsBean.getId());
                obser.contact.set(rowsBean.getContent());
                obser.title.set(rowsBean.getTitle());
                obser.img.set(rowsBean.getPortrait().getUrl());
                if (!TextUtils.isEmpty(rowsBean.getStartTime())&&!TextUtils.isEmpty(rowsBean.getEndTime()))
                obser.starttime.set(rowsBean.getStartTime().split(" ")[0] + " - " + rowsBean.getEndTime().split(" ")[0]);
                obser.delete.set(0);
                obser.tag.set(rowsBean.getTags());
                obser.type.set("right");
                if (!TextUtils.isEmpty(rowsBean.getTypeId())){//判断类型
                    if (rowsBean.getTypeId().equals("1"))
                        obser.typestates.set("需求服务");
                    else
                        obser.typestates.set("提供服务");
                }
                rightlist.add(obser);
            }

        }
        return rightlist;
    }

    @Override
    public void loadFailure(String failure) {
        // Steps the page back after a failed load-more so the next attempt asks for the same page;
        // page 1 is never lowered.
        if (currPage > 1)
            currPage--;
        SYSDiaLogUtils.dismissProgress();
        iBaseView.loadFailure(failure);
    }

    @Override
    public void loadStart() {
        iBaseView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {
        iBaseView.loadIviewComplete();
    }
}
