/*
 * Drives a two-mode paged list and a city tree for one screen. The types value chooses the
 * converter for each list page: "left" reads activity-style rows with a banner image, and any
 * other value reads service rows with a portrait image. loadSuccess sends the "citylist" response
 * to the view as a parsed cityBean and treats every other tag as a list page. getListData sets
 * types, which refresh and load-more reuse, while the query data is passed on every call.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import cn.org.beldavio.mobile.desktop.adapter.ServiceAdapter;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelBean;
import cn.org.beldavio.mobile.desktop.bean.cityBean;
import cn.org.beldavio.mobile.desktop.bean.serviceBean;
import cn.org.beldavio.mobile.desktop.bean.serviceObser;
import cn.org.beldavio.mobile.desktop.mvvm.model.cirumModel;
import cn.org.beldavio.mobile.desktop.mvvm.model.cirumModelImpl;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class cirumVM implements BaseLoadListener<String> {
    private cirumModel model;
    private int currPage = 1;
    private  int loadType;
    private List<serviceObser>list;
    private IBaseView iBaseView;
    private ServiceAdapter adapter;
    /**
     * The list mode, set by the constructor and replaced by each getListData call. It is compared
     * to "left" to choose between TodataLeft and TodataRight.
     */
    private String types;
    public cirumVM(IBaseView iBaseView, ServiceAdapter adapter, String type,String types) {
        this.adapter = adapter;
        this.iBaseView = iBaseView;
        this.types = types;
        this.model = new cirumModelImpl();
        this.list = new ArrayList<>();
    }

    public void initCityList(){
        // Requests the area tree with no extra query. The reply returns through loadSuccess with
        // the "citylist" tag.
        OKGoHttpRequest.OKGet(this, "https://api.app.example/cnArea4App/list2tree","","citylist");
    }
    public void getListData(String data,String type){
        types=type;
        loadType = 0;
        currPage = 1;
        model.cirumList(this,(currPage)+"",data,type);
    }
    public void loadRefreshData(String data){
        loadType = 1;
        currPage = 1;
        model.cirumList(this,currPage+"",data,types);
    }
    public void loadMoreData(String data){
        loadType = 2;
        currPage++;
        model.cirumList(this,currPage+"",data,types);
    }
    @Override
    public void loadSuccess(String data, String link) {
       RxLogTool.d(" "+data);
        if (link.equals("citylist")){
            cityBean bean = JSON.parseObject(data,cityBean.class);
        iBaseView.intentMessage(bean,"citylist");
    }
        else {
        if(currPage>1){
            // With no rows held there is no total to read, so a load-more just ends loading
            // instead of calling get(0).
            if(list.size()==0){
                iBaseView.loadIviewComplete();
                return;
            }
            // The page count is total/10 rounded up. A total of 15 gives 1 + 1 = 2 pages, so page
            // 2 is appended and page 3 only ends loading.
            int totalPage = 0;
            if(list.get(0).totalPage.get()%10>0){
                totalPage = (list.get(0).totalPage.get()/10)+1;
            }else{
                totalPage = (list.get(0).totalPage.get()/10);
            }
            if(totalPage>=currPage){//还有下一页
                if(types.equals("left")){
                adapter.loadMoreData(TodataLeft(data));}
                else {
                    adapter.loadMoreData(TodataRight(data));
                }
            }else{
                iBaseView.loadIviewComplete();
            }

        }else {
            // Page 1 replaces the adapter contents with rows parsed for the current mode.
            if(types.equals("left")){
                list = TodataLeft(data);}
            else {
                list = TodataRight(data);
            }

            if(list==null){

                return;
            }
            adapter.refreshData(list);

        }
    }
    }
    private List<serviceObser> TodataLeft(String data){
        // Clears and refills the shared list, so after a load-more it holds only the latest page.
        list.clear();
       ambitusNextLevelBean bean = JSON.parseObject(data, ambitusNextLevelBean.class);
        if(bean.getData().getRows().size()!=0){
            for (int i = 0; i < bean.getData().getRows().size(); i++) {
                serviceObser serviceObser =  new serviceObser();
                serviceObser.totalPage.set(bean.getData().getTotal());
                // Only the first banner's URL is used; with no banners the image is an empty
                // string.
                if(bean.getData().getRows().get(i).getBannerInfos().size()!=0){
        serviceObser.img.set(bean.getData().getRows().get(i).getBannerInfos().get(0).getUrl());}
                else {
                    serviceObser.img.set("");
                }
                serviceObser.id.set(bean.getData().getRows().get(i).getId());
                serviceObser.title.set(bean.getData().getRows().get(i).getTitle());
                serviceObser.content.set(bean.getData().getRows().get(i).getCategoryTitle());
                serviceObser.tag.set(bean.getData().getRows().get(i).getTags());
                serviceObser.address.set(bean.getData().getRows().get(i).getToAddress());
                serviceObser.publishType.set(bean.getData().getRows().get(i).getPublisherType());
                serviceObser.time.set("");
                // Each item records its mode ("left" here, "right" in TodataRight) and an empty
                // time.
                serviceObser.type.set("left");
                list.add(serviceObser);
            }
        }
        return list;
    }
    private List<serviceObser> TodataRight(String data) {
        list.clear();
        serviceBean serviceBean = JSON.parseObject(data, serviceBean.class);
        if (serviceBean.getData().getRows().size() != 0) {
            for (int i = 0; i < serviceBean.getData().getRows().size(); i++) {
                serviceObser serviceObser = new serviceObser();
                serviceObser.totalPage.set(serviceBean.getData().getTotal());
                // In this mode the image always comes from the row's portrait URL.
                serviceObser.img.set(serviceBean.getData().getRows().get(i).getPortrait().getUrl());
                serviceObser.id.set(serviceBean.getData().getRows().get(i).getId());
                serviceObser.title.set(serviceBean.getData().getRows().get(i).getTitle());
                serviceObser.content.set(serviceBean.getData().getRows().get(i).getCategoryTitle());
                serviceObser.tag.set(serviceBean.getData().getRows().get(i).getTags());
                serviceObser.address.set(serviceBean.getData().getRows().get(i).getToAddress());
                serviceObser.time.set("");
                serviceObser.type.set("right");
                list.add(serviceObser);
            }
        }
        return list;
    }
    @Override
    public void loadFailure(String msg) {
        // Steps back from a load-more's page increment so the next attempt repeats that page; page
        // 1 is never lowered.
        if(currPage>1){
            currPage--;
        }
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
