/*
 * Backs a filterable service listing: it fetches category and city lists for the filters and pages
 * through service rows, pushing them to the adapter. Every request reports back to loadSuccess,
 * which uses the tag to tell filter data from list data. Filter data is forwarded to the view
 * through intentMessage, and list data is parsed into observable rows. getListData stores the
 * parent category id that refresh and load-more reuse, while type and city ids are passed on each
 * call. loadingMore marks a pending load-more so that only its failure rolls the page back.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.adapter.PersonServiceLeftAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.hotCityBean;
import cn.org.beldavio.mobile.desktop.bean.institutionsServiceTypeBean;
import cn.org.beldavio.mobile.desktop.bean.personServiceLeftObser;
import cn.org.beldavio.mobile.desktop.bean.personServiceclassificationBean;
import cn.org.beldavio.mobile.desktop.mvvm.model.personServiceModelImpl;
import cn.org.beldavio.mobile.desktop.mvvm.model.personServiceleftModel;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class personServiceLeftVM implements BaseLoadListener<String> {

    private int currPage=1;
    private PersonServiceLeftAdapter adapter;
    private IBaseView iBaseView;
    private personServiceleftModel model;
    private List<personServiceLeftObser> list;
    private int loadType;
    private String parentid;
    /**
     * True from loadMoreData until the list response or a failure arrives.
     */
    private boolean loadingMore;

    public personServiceLeftVM(IBaseView iBaseView,final PersonServiceLeftAdapter adapter) {
        this.adapter=adapter;
        this.iBaseView=iBaseView;
        model=new personServiceModelImpl();
        list=new ArrayList<>();
        // Requests the top-level categories as soon as the view model exists.
        inittype("");//加载类型分类
    }

    public void getHotCity() {
        model.hotCity(this);
    }

    /**
     * An empty parent id asks for top-level categories under one tag. Any other id adds a parentId
     * query and uses a second tag, whose results loadSuccess forwards without a leading entry.
     */
    public void inittype(String parentid) {//查询类型集合
        if (TextUtils.isEmpty(parentid))
            OKGoHttpRequest.OKGet(this,"https://api.service-platform.example/userServiceCategory4App/list?","","personserviceslist");
        else
            OKGoHttpRequest.OKGet(this,"https://api.service-platform.example/userServiceCategory4App/list?","parentId="+parentid,"personserviceparentlist");
    }
    /**
     * Resets to page 1 and remembers parentid for later refresh and load-more calls.
     */
    public void getListData(String parentid,String typeid,String cityid) {
        currPage=1;
        this.parentid=parentid;
        loadType=0;
        model.personServiceList(this,currPage+"",parentid,typeid,cityid);
    }
    public void loadRefreshData(String typeid,String cityid) {
        loadType=1;
        currPage=1;
        model.personServiceList(this,currPage+"",parentid,typeid,cityid);
    }
    public void loadMoreData(String typeid,String cityid) {
        loadType=2;
        currPage++;
        loadingMore=true;
        model.personServiceList(this,currPage+"",parentid,typeid,cityid);
    }

    @Override
    public void loadSuccess(String success,String tag) {
        // Top-level categories: an entry with an empty id is placed ahead of the server items
        // before the list goes to the view.
        if(tag.equals("personserviceslist")){//发送筛选的条件
            List<activityIdListBean> list= new ArrayList<>();
            list.add(new activityIdListBean("","全部"));
            institutionsServiceTypeBean bean= JSON.parseObject(success,institutionsServiceTypeBean.class);
            for (int i=0;i<bean.getData().size();i++){
                list.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
            }
            iBaseView.intentMessage(list,"personserviceslist");
        }else if (tag.equals("personserviceparentlist")){
            List<activityIdListBean> list= new ArrayList<>();
            institutionsServiceTypeBean bean= JSON.parseObject(success,institutionsServiceTypeBean.class);
            for (int i=0;i<bean.getData().size();i++){
                list.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
            }
            iBaseView.intentMessage(list,"personserviceparentlist");
        }else if (tag.equals("hotcity")){
            //遍历所有的城市集合
            hotCityBean bean= JSON.parseObject(success,hotCityBean.class);
            // City responses also get the leading empty-id entry ahead of the server items.
            List<activityIdListBean> list=new ArrayList<>();
            list.add(new activityIdListBean("","全部"));
            for (int i=0;i<bean.getData().size();i++){
                list.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
            }
            iBaseView.intentMessage(list,"hotcity");
        }
        else {//服务列表数据
            // Any other tag is treated as a page of service rows; the load-more flag is cleared
            // first so a later failure does not roll back this page.
            loadingMore=false;
            if (currPage > 1) {
                if (list.isEmpty()) {
                    iBaseView.loadIviewComplete();
                    return;
                }
                // Ceiling of the stored total over ten: a total of 11 gives 2 pages, so page 2 is
                // appended and page 3 only completes the load.
                int maxpag = list.get(0).totalPage.get() % 10 > 0 ? list.get(0).totalPage.get() / 10 + 1 : list.get(0).totalPage.get() / 10;
                if (maxpag >= currPage)
                    adapter.loadMoreData(Todata(success));
                else
                    iBaseView.loadIviewComplete();
            } else {
                list = Todata(success);
                if (list == null) return;
                adapter.refreshData(list);
            }
        }
    }

    /**
     * Clears and refills the shared list and returns it, so the stored list holds the latest
     * parsed page; each row copies the response total for the page check in loadSuccess.
     */
    private List<personServiceLeftObser> Todata(String response) {
        list.clear();
        personServiceclassificationBean bean= JSON.parseObject(response,personServiceclassificationBean.class);
        if (bean.getData().getRows().size()!=0)
        for (int i=0;i<bean.getData().getRows().size();i++){
            personServiceLeftObser obser=new personServiceLeftObser();
            //获取总条数
            obser.totalPage.set(bean.getData().getTotal());
            obser.id.set(bean.getData().getRows().get(i).getId());
            obser.title.set(bean.getData().getRows().get(i).getTitle());
            obser.img.set(bean.getData().getRows().get(i).getPortrait().getUrl());
            obser.content.set(bean.getData().getRows().get(i).getCategoryTitle());
            // Type id "1" selects the first label and any other id the second, while states keeps
            // the raw id.
            if (bean.getData().getRows().get(i).getTypeId().equals("1"))
            obser.type.set("需求服务");
            else
             obser.type.set("提供服务");
            obser.tag.set(bean.getData().getRows().get(i).getTags());
            // The date range is kept only when both times are present, each cut at its first space
            // and joined with " - ".
            if (!TextUtils.isEmpty(bean.getData().getRows().get(i).getStartTime())&&!TextUtils.isEmpty(bean.getData().getRows().get(i).getEndTime()))
            obser.starttime.set(bean.getData().getRows().get(i).getStartTime().split(" ")[0]+" - "+bean.getData().getRows().get(i).getEndTime().split(" ")[0]);
            obser.address.set(bean.getData().getRows().get(i).getAddress());
            obser.states.set(bean.getData().getRows().get(i).getTypeId());
            list.add(obser);
        }
        return list;
    }

    @Override
    public void loadFailure(String failure) {
        // Rolls back only a failed load-more; a failed filter request or first-page request leaves
        // currPage as it is.
        if(loadingMore&&currPage>1)
            currPage--;
        loadingMore=false;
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
