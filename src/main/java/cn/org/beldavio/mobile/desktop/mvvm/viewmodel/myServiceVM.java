/*
 * Loads a paged service list, turns each JSON page into observable rows and hands them to the
 * adapter, replacing content on page 1 and appending after it. The constructor fires the first
 * request. getListData, loadRefreshData and loadMoreData each pass this object to the model as
 * listener, and loadType tells the view in loadStart which kind of load began. currPage is shared
 * by every path and is rolled back when a later page fails.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.MyServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.myServiceBean;
import cn.org.beldavio.mobile.desktop.bean.myServiceObser;
import cn.org.beldavio.mobile.desktop.mvvm.model.myServiceModel;
import cn.org.beldavio.mobile.desktop.mvvm.model.myServiceModelImpl;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class myServiceVM implements BaseLoadListener<String> {

    private int currPage=1;
    private MyServiceAdapter adapter;
    private IBaseView iBaseView;
    private myServiceModel model;
    private List<myServiceObser> list;
    private int loadType;

    public myServiceVM(IBaseView iBaseView,final MyServiceAdapter adapter) {
        this.adapter=adapter;
        this.iBaseView=iBaseView;
        model=new myServiceModelImpl();
        list=new ArrayList<>();
        // Requests immediately, using currPage, which is still 1 at this point.
        getListData();
    }

    /**
     * Does not reset currPage, so it asks again for whatever page was last requested.
     */
    public void getListData() {
        loadType=0;
        model.myServiceList(this,currPage+"");
    }
    public void loadRefreshData() {
        loadType=1;
        currPage=1;
        model.myServiceList(this,currPage+"");
    }
    public void loadMoreData() {
        loadType=2;
        currPage++;
        model.myServiceList(this,currPage+"");
    }

    @Override
    public void loadSuccess(String success,String tag) {
        //保存地数据
        if(currPage>1){
            // With no stored rows there is no total to compute a page count from, so the load just
            // ends without parsing the response.
            if (list.isEmpty()) {
                iBaseView.loadIviewComplete();
                return;
            }
            // Ceiling of total over ten: a total of 30 gives exactly 3 pages, so page 4 only
            // completes the load.
            int maxpag = list.get(0).totalPage.get() % 10>0 ?  list.get(0).totalPage.get() / 10+1: list.get(0).totalPage.get() / 10;
            if (maxpag >= currPage)
                adapter.loadMoreData(Todata(success));
            else
                iBaseView.loadIviewComplete();
        }else {
             list=Todata(success);
           adapter.refreshData(list);
        }
    }

    /**
     * Clears and refills the shared list and returns it, so the stored list always holds the most
     * recently parsed page. Each row carries the response total for the page check in loadSuccess.
     */
    private List<myServiceObser> Todata(String response) {
        list.clear();
        myServiceBean myServiceBean= JSON.parseObject(response,myServiceBean.class);
        if (myServiceBean.getData().getRows().size()!=0)
            for (int i=0;i<myServiceBean.getData().getRows().size();i++){
                myServiceObser obser=new myServiceObser();
                    myServiceBean.DataBean.RowsBean rowsBean=myServiceBean.getData().getRows().get(i);
                        //获取总条数
                        obser.totalPage.set(myServiceBean.getData().getTotal());
                        //获取数据
                        obser.id.set(rowsBean.getId());
                        obser.title.set(rowsBean.getServiceTitle());
                        obser.tag.set(rowsBean.getTags());
                        obser.price.set(rowsBean.getPrice()+"");
                        obser.unit.set(rowsBean.getUnit()+"");
                        obser.img.set(rowsBean.getPortrait().getUrl());
                        obser.delete.set(rowsBean.getDeletedFlag());
                       // Status picks an icon, then a deleted flag of 1 forces the cancelled icon
                       // whatever the status.
                       if (rowsBean.getStatus()==2) {
                           obser.imgflag.set(R.mipmap.doed);
                       }else if (rowsBean.getStatus()==3||rowsBean.getStatus()==4){
                           obser.imgflag.set(R.mipmap.canceled);

                       }
                        if (rowsBean.getDeletedFlag()==1){
                            obser.imgflag.set(R.mipmap.canceled);

                        }
                        list.add(obser);
            }
        return list;
    }

    @Override
    public void loadFailure(String failure) {
        // Undoes the load-more increment so the same page can be retried; page 1 stays as it is.
        if(currPage>1)
            currPage--;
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
