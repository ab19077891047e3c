/*
 * Loads service categories, a hot-city list and a paged list of services, and routes each HTTP
 * result to the view or the adapter. Category requests go through OKGoHttpRequest and city and
 * service-list requests go through serviceModel, all with this object as listener. loadSuccess
 * then branches on the tag string that comes with each response. Service-list results fill the
 * shared list field through Todata. currPage, parentid and loadType carry paging state between
 * getListData, loadRefreshData, loadMoreData and the callbacks, so getListData sets the category
 * that refresh and load-more then reuse.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.hotCityBean;
import cn.org.beldavio.mobile.desktop.bean.institutionsServiceTypeBean;
import cn.org.beldavio.mobile.desktop.bean.serviceBean;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.mvvm.model.serviceModel;
import cn.org.beldavio.mobile.desktop.mvvm.model.serviceModelImpl;
import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class serviceVM implements BaseLoadListener<String> {
    /**
     * Page number sent with each list request; page 1 replaces the adapter contents, while higher
     * pages are appended.
     */
    private int currPage = 1;
    /**
     * 0 for a first load, 1 for pull-to-refresh, 2 for load-more; handed to the view in loadStart.
     */
    private int loadType;
    /**
     * Set by getListData and reused by the refresh and load-more requests.
     */
    private String parentid="";//父类列表id
    private ServiceAdapter adapter;
    private IBaseView iBaseView;
    private serviceModel model;
    /**
     * Rows of the most recently parsed page; Todata clears and refills this same instance.
     */
    private List<serviceObser> list;
    private boolean loadingMore;
    public serviceVM(IBaseView iBaseView,ServiceAdapter adapter) {
        this.adapter=adapter;
        this.iBaseView=iBaseView;
      model = new serviceModelImpl();
        list = new ArrayList<>();
        // Requests the top-level categories as soon as the view model is built.
        inittype("");
    }

    /**
     * 获取本市
     */
    public void getHotCity(){
        model.hotCity(this);
    }

    /**
     * 列表类型获取
     */
    public void inittype(String parentid){
        // An empty id fetches top-level categories, otherwise the children of that id; the two
        // tags keep the responses apart in loadSuccess.
        if(TextUtils.isEmpty(parentid)){
            OKGoHttpRequest.OKGet(this, "https://api.portal.example/orgServiceCategory4App/list?",
                    ParamsUtil.Companion.appendOrgId(""), "serviceparenttypelist");
        }else {
            OKGoHttpRequest.OKGet(this, "https://api.portal.example/orgServiceCategory4App/list?",
                    ParamsUtil.Companion.appendOrgId("parentId="+parentid), "serviceidtypelist");
        }

    }
    /***
     * 获取列表数据
     */
    public void getListData(String parentid, String pageid){
        currPage = 1;
        this.parentid=parentid;
        loadType = 0;
        model.serviceList(this, currPage + "", parentid,pageid);
    }

    /**
     * 下拉刷新
     */

    public void loadRefreshData(String pageid) {
        loadType = 1;
        currPage = 1;
        model.serviceList(this,currPage + "",parentid,pageid);
    }

    /**
     * 上拉加载更多
     */

    public void loadMoreData(String pageid) {
        loadType = 2;
        currPage++;
        // Marks the request as a load-more so that loadFailure can step currPage back.
        loadingMore = true;
        model.serviceList(this,currPage + "",parentid,pageid);
    }

    /*******************************************接口回调********************************************/

    @Override
    public void loadSuccess(String result,String typetag) {
        RxLogTool.d(" "+result);
        if (typetag.equals("serviceparenttypelist")){
            List<activityIdListBean> list=new ArrayList<>();
            // Top-level categories start with an empty-id entry labelled all, so no filter can be
            // chosen.
            list.add(new activityIdListBean("","全部"));
            institutionsServiceTypeBean bean=JSON.parseObject(result,institutionsServiceTypeBean.class);
            if (bean.getData()!=null){
                for (int i=0;i<bean.getData().size();i++){
                    list.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
                }
            }
            iBaseView.intentMessage(list,"serviceparenttypelist");
            return;
        } else if (typetag.equals("serviceidtypelist")){
            // Child categories get no leading all entry.
            List<activityIdListBean> list=new ArrayList<>();
            institutionsServiceTypeBean bean=JSON.parseObject(result,institutionsServiceTypeBean.class);
            if (bean.getData()!=null){
                for (int i=0;i<bean.getData().size();i++){
                    list.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
                }
            }
            iBaseView.intentMessage(list,"serviceidtypelist");
            return;
        } else if (typetag.equals("hotcity")){
            hotCityBean bean=JSON.parseObject(result,hotCityBean.class);
            List<activityIdListBean> list=new ArrayList<>();
            // The city list also starts with an empty-id all entry.
            list.add(new activityIdListBean("","全部"));
            for (int i=0;i<bean.getData().size();i++){
                list.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
            }
            iBaseView.intentMessage(list,"hotcity");
            return;
        }
        // Reached only for service-list responses, because the three tags above return earlier.
        loadingMore = false;
        if (currPage > 1) {
            // An empty previous page has no row to read the total from, so loading just ends.
            if (list.isEmpty()) {
                iBaseView.loadIviewComplete();
                return;
            }
            // total is a row count, and this is its ceiling over 10 rows per page: total 23 gives
            // 23/10+1 = 3 pages, so page 3 is appended and page 4 ends loading.
            int totalPage=list.get(0).totalPage.get() % 10 > 0 ? list.get(0).totalPage.get() / 10 + 1 : list.get(0).totalPage.get() / 10;
            if (totalPage>=currPage) {
                adapter.loadMoreData(Todata(result));
            } else {
                iBaseView.loadIviewComplete();
            }
        } else {
            // The first page replaces the adapter contents.
            list = Todata(result);
            if(list==null){

                return;
            }
            adapter.refreshData(list);
        }
    }
    private List<serviceObser> Todata(String result) {
        list.clear();
        serviceBean bean = JSON.parseObject(result,serviceBean. class);
        // No rows leaves the list empty, since it was cleared above.
        if (bean.getData().getRows().size()!=0){
            for (int i=0;i<bean.getData().getRows().size();i++){
                serviceObser itemModel=new serviceObser();
                // Every row stores the same total from the response, and loadSuccess reads it from
                // the first row.
                itemModel.totalPage.set(bean.getData().getTotal());
                itemModel.img.set(bean.getData().getRows().get(i).getPortrait().getUrl());
                itemModel.id.set(bean.getData().getRows().get(i).getId());
                itemModel.title.set(bean.getData().getRows().get(i).getTitle());
                itemModel.content.set(bean.getData().getRows().get(i).getCategoryTitle());
                itemModel.tag.set(bean.getData().getRows().get(i).getTags());
                itemModel.address.set(bean.getData().getRows().get(i).getToAddress());
                itemModel.time.set("");
                list.add(itemModel);
            }
        }


        return list;
    }

    @Override
    public void loadFailure(String msg) {
        // Only a failed load-more is undone. Page 1 is never decremented, so the counter stays at
        // 1 or above.
        if (loadingMore && currPage > 1) {
            currPage--;
        }
        loadingMore = false;
        iBaseView.loadFailure(msg);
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
