/*
 * Drives a paged list of activities for one screen, parsing each page with one of two converters
 * chosen by the response's link tag. Pages tagged "ambituslistfabu" use each row's own id and are
 * marked as published items. All other tags take the activity id, the row's activity and apply
 * statuses, and the type passed to getListData. getListData stores that type and the end flag, so
 * loadRefreshData and loadMoreData repeat the same query with only the page number changing. The
 * current page and the held list are shared by the request methods, the converters and
 * loadFailure.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.adapter.AmbitusAdapter;
import cn.org.beldavio.mobile.desktop.bean.ambitusObser;
import cn.org.beldavio.mobile.desktop.bean.myActivityBean;
import cn.org.beldavio.mobile.desktop.mvvm.model.ambitusModel;
import cn.org.beldavio.mobile.desktop.mvvm.model.ambitusModelImpl;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ambitusVM implements BaseLoadListener<String> {
    private ambitusModel model;
    private int currPage = 1;
    private  int loadType;
    /**
     * Rows of the last parsed page. Both converters clear and refill this same list, and its first
     * element supplies the total used for paging.
     */
    private List<ambitusObser>list;
    private IBaseView iBaseView;
    private String singuped;
    private AmbitusAdapter adapter;
    /**
     * The type and end flag from the last getListData call, reused by refresh and load-more.
     * Todata also stamps type onto each item.
     */
    private String type = "";
    private String endflag="";

    public ambitusVM(IBaseView iBaseView, AmbitusAdapter adapter) {
        this.adapter = adapter;
        this.iBaseView = iBaseView;
        this.singuped = singuped;
        this.model = new ambitusModelImpl();
        this.list = new ArrayList<>();
    }
    public void getListData(String data,String end){
        currPage = 1;
        type=data;
        endflag = end;
        loadType = 0;
        // Page numbers go to the model as strings, for example "1".
        model.ambitusList(this,(currPage)+"",data,end);
    }
    public void loadRefreshData(){
        loadType = 1;
        currPage = 1;
        model.ambitusList(this,currPage+"",type,endflag);
    }
    public void loadMoreData(){
        loadType = 2;
        currPage++;
        model.ambitusList(this,currPage+"",type,endflag);
    }
    @Override
    public void loadSuccess(String data, String link) {
        if (link.equals("ambituslistfabu")) {
            // Pages after the first count pages as total/10 rounded up. A total of 31 gives 3 + 1
            // = 4, so pages up to 4 are appended and page 5 only ends loading. An empty held list
            // gives 0 pages.
            if (currPage > 1) {
                int totalPage = 0;
                if (list.isEmpty()) {
                    totalPage = 0;
                } else if (list.get(0).totalPage.get() % 10 > 0) {
                    totalPage = (list.get(0).totalPage.get() / 10) + 1;
                } else {
                    totalPage = (list.get(0).totalPage.get() / 10);
                }
                if (totalPage >= currPage) {//还有下一页
                    adapter.loadMoreData(Todatafabu(data));
                } else {
                    iBaseView.loadIviewComplete();
                }

            } else {
                // Page 1 replaces the adapter contents instead of appending to them.
                list = Todatafabu(data);

                if (list == null) {

                    return;
                }
                adapter.refreshData(list);

            }
        }else {
            // Same paging rule as the branch above, but the rows are parsed by Todata.
            if (currPage > 1) {
                int totalPage = 0;
                if (list.isEmpty()) {
                    totalPage = 0;
                } else if (list.get(0).totalPage.get() % 10 > 0) {
                    totalPage = (list.get(0).totalPage.get() / 10) + 1;
                } else {
                    totalPage = (list.get(0).totalPage.get() / 10);
                }
                if (totalPage >= currPage) {//还有下一页
                    adapter.loadMoreData(Todata(data));
                } else {
                    iBaseView.loadIviewComplete();
                }

            } else {
                list = Todata(data);

                if (list == null) {

                    return;
                }
                adapter.refreshData(list);

            }
        }
    }
    private List<ambitusObser> Todatafabu(String data){
        list.clear();
        myActivityBean homePageServiceBean = JSON.parseObject(data, myActivityBean.class);
        // An empty row list leaves the cleared list empty, and that empty list is returned.
        if(homePageServiceBean.getData().getRows().size()!=0){
            for (int i = 0; i < homePageServiceBean.getData().getRows().size(); i++) {
                ambitusObser bean = new ambitusObser();
                bean.totalPage.set(homePageServiceBean.getData().getTotal());
                bean.id.set(homePageServiceBean.getData().getRows().get(i).getId());
                bean.title.set(homePageServiceBean.getData().getRows().get(i).getTitle());
                bean.tag.set(homePageServiceBean.getData().getRows().get(i).getCategoryTitle());
                // The time shows only the part of each timestamp before its first space, joined by
                // " - ": a start of "A B" and an end of "C D" give "A - C". If either value is
                // empty, time is left unset.
                if(!TextUtils.isEmpty(homePageServiceBean.getData().getRows().get(i).getStartTime())&&
                        !TextUtils.isEmpty(homePageServiceBean.getData().getRows().get(i).getEndTime())){
                    bean.time.set(homePageServiceBean.getData().getRows().get(i).getStartTime().split(" ")[0]+" - "+
                            homePageServiceBean.getData().getRows().get(i).getEndTime().split(" ")[0]);
                }
                bean.address.set(homePageServiceBean.getData().getRows().get(i).getToAddress());

                // Published items get a fixed type and an apply status of "0" instead of values
                // from the row.
                bean.type.set("publish");
                bean.applyStatus.set("0");
                // The first banner URL becomes the image; with no banners the image is an empty
                // string.
                if (homePageServiceBean.getData().getRows().get(i).getBannerInfos().size() != 0) {
                    bean.img.set(homePageServiceBean.getData().getRows().get(i).getBannerInfos().get(0).getUrl());
                }else {
                    bean.img.set("");
                }

                list.add(bean);
            }
        }
        return list;
    }
    private List<ambitusObser> Todata(String data){
        list.clear();
        myActivityBean homePageServiceBean = JSON.parseObject(data, myActivityBean.class);
        if(homePageServiceBean.getData().getRows().size()!=0){
            for (int i = 0; i < homePageServiceBean.getData().getRows().size(); i++) {
                ambitusObser bean = new ambitusObser();
                bean.totalPage.set(homePageServiceBean.getData().getTotal());
                // Uses the row's activity id instead of its own id, unlike Todatafabu.
                bean.id.set(homePageServiceBean.getData().getRows().get(i).getActivityId());
                bean.title.set(homePageServiceBean.getData().getRows().get(i).getTitle());
                bean.tag.set(homePageServiceBean.getData().getRows().get(i).getCategoryTitle());
                if(!TextUtils.isEmpty(homePageServiceBean.getData().getRows().get(i).getStartTime())&&
                        !TextUtils.isEmpty(homePageServiceBean.getData().getRows().get(i).getEndTime())){
                    bean.time.set(homePageServiceBean.getData().getRows().get(i).getStartTime().split(" ")[0]+" - "+
                            homePageServiceBean.getData().getRows().get(i).getEndTime().split(" ")[0]);
                }
                bean.address.set(homePageServiceBean.getData().getRows().get(i).getToAddress());
                // Numeric statuses are stored as strings by concatenation.
                bean.activityStatus.set(homePageServiceBean.getData().getRows().get(i).getActivityStatus()+"");
                bean.applyStatus.set(homePageServiceBean.getData().getRows().get(i).getApplyStatus()+"");
                bean.type.set(type);
                if (homePageServiceBean.getData().getRows().get(i).getBannerInfos().size() != 0) {
                    bean.img.set(homePageServiceBean.getData().getRows().get(i).getBannerInfos().get(0).getUrl());
                }else {
                    bean.img.set("");
                }

                list.add(bean);
            }
        }
        return list;
    }
    @Override
    public void loadFailure(String msg) {
        // Undoes a load-more's page increment so a retry asks for the same page. For example, a
        // failed page 3 sets currPage back to 2, and the next loadMoreData asks for 3 again; page
        // 1 stays at 1.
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
