/*
 * Drives a paged activity list and its filter choices for one screen. Category lists, hot cities
 * and activity pages all return through loadSuccess, which tells them apart by the link tag. The
 * three filter kinds become id/title pairs posted to the view with intentMessage, and any other
 * tag is treated as an activity page. getListData must run before refresh or load-more, because it
 * stores the category id that both reuse. The page number, load type and loadingMore flag are
 * shared between the request methods and the callbacks.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel;

import android.text.TextUtils;

import cn.org.beldavio.mobile.desktop.adapter.AmbitusNextLevelAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityIdListBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelBean;
import cn.org.beldavio.mobile.desktop.bean.ambitusNextLevelObser;
import cn.org.beldavio.mobile.desktop.bean.hotCityBean;
import cn.org.beldavio.mobile.desktop.mvvm.model.ambitusNextModel;
import cn.org.beldavio.mobile.desktop.mvvm.model.ambitusNextModelImpl;
import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.base.IBaseView;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ambitusNextVM implements BaseLoadListener<String> {
    private ambitusNextModel model;
    /**
     * The page last requested. getListData and loadRefreshData reset it to 1, loadMoreData raises
     * it, and loadFailure lowers it again after a failed load-more.
     */
    private int currPage = 1;
    /**
     * 0 for a first load, 1 for a refresh and 2 for a load-more; loadStart passes it to the view
     * so the view can show the matching indicator.
     */
    private  int loadType;
    /**
     * Rows of the page parsed last. Todata clears and refills this same list, so after a load-more
     * it holds only the new page, and its first element carries the total used for paging.
     */
    private List<ambitusNextLevelObser>list;
    private IBaseView iBaseView;
    private AmbitusNextLevelAdapter adapter;
    private String id;
    private boolean loadingMore;
    public ambitusNextVM(IBaseView iBaseView, AmbitusNextLevelAdapter adapter) {
        this.adapter = adapter;
        this.iBaseView = iBaseView;
        this.model = new ambitusNextModelImpl();
        this.list = new ArrayList<>();
        // Sends the top-level category request at once, so the view must already accept
        // intentMessage when this object is built.
        inittype("");
    }
    /**
     *
     *  加载活动分类，parentId 为空时加载一级分类
     */
    public void inittype(String parentId){
        if(TextUtils.isEmpty(parentId)){
            OKGoHttpRequest.OKGet(this,"https://api.app.example/activity4App/list4Category?", ParamsUtil.Companion.appendOrgId("index=1&size=10"),"ambituslist");
        }else {
            OKGoHttpRequest.OKGet(this, "https://api.app.example/activity4App/list4Category?", ParamsUtil.Companion.appendOrgId("index=1&size=10&parentId=" + parentId), "ambitusparentlist");
        }
    }

    public void getListData(String id,String sort,String keyword){
        currPage = 1;
        this.id=id;
        loadType = 0;
        model.ambitusNextList(this,(currPage)+"",id,sort,keyword);
    }
    public void getHotCity(){
        model.hotCity(this);
    }
    public void loadRefreshData(String sort,String keyword){
        loadType = 1;
        currPage = 1;
        model.ambitusNextList(this,currPage+"",id,sort,keyword);
    }
    public void loadMoreData(String sort,String keyword){
        loadType = 2;
        currPage++;
        loadingMore=true;
        model.ambitusNextList(this,currPage+"",id,sort,keyword);
    }
    @Override
    public void loadSuccess(String data, String link) {
       RxLogTool.d(" "+data);
        if (link.equals("ambituslist")) {
            List<activityIdListBean> strings = new ArrayList<>();
            // Puts an entry with an empty id and the label "全部" ahead of the parsed categories, so
            // it is always the first choice.
            strings.add(new activityIdListBean("","全部"));
            ambitusBean bean = JSON.parseObject(data, ambitusBean.class);
            for(int i=0;i<bean.getData().getRows().size();i++){
                strings.add(new activityIdListBean(bean.getData().getRows().get(i).getId(),bean.getData().getRows().get(i).getTitle()));
            }
            iBaseView.intentMessage(strings,"ambituslist");
        }else if(link.equals("ambitusparentlist")){
            List<activityIdListBean> strings = new ArrayList<>();
            ambitusBean bean = JSON.parseObject(data, ambitusBean.class);
            for(int i=0;i<bean.getData().getRows().size();i++){
                strings.add(new activityIdListBean(bean.getData().getRows().get(i).getId(),bean.getData().getRows().get(i).getTitle()));
            }
            // The view receives the child categories under "ambitusparentidlist", not the request
            // tag "ambitusparentlist", and this list has no leading "全部" entry.
            iBaseView.intentMessage(strings,"ambitusparentidlist");
        }else if(link.equals("hotcity")){
            hotCityBean bean = JSON.parseObject(data, hotCityBean.class);
            List<activityIdListBean> strings = new ArrayList<>();
            strings.add(new activityIdListBean("","全部"));
            for(int i=0;i<bean.getData().size();i++){
                strings.add(new activityIdListBean(bean.getData().get(i).getId(),bean.getData().get(i).getTitle()));
            }
            iBaseView.intentMessage(strings,"hotcity");
        }else {
            // Reached for every tag other than the three filter tags. It clears loadingMore
            // because the pending request has now answered.
            loadingMore=false;
            if(currPage>1){
                // Counts pages from the total in the first held row at 10 rows per page. A total
                // of 25 gives 25/10 = 2, plus 1 for the remainder, so 3 pages; a total of 20 gives
                // exactly 2. With no rows held the count is 0.
                int totalPage = 0;
                if(list.isEmpty()){
                    totalPage = 0;
                }else if(list.get(0).totalPage.get()%10>0){
                    totalPage = (list.get(0).totalPage.get()/10)+1;
                }else{
                    totalPage = (list.get(0).totalPage.get()/10);
                }
                // Page 3 of 3 is appended to the adapter. Asking for page 4 makes no adapter
                // change and only tells the view that loading is over.
                if(totalPage>=currPage){//还有下一页
                    adapter.loadMoreData(Todata(data));
                }else{
                    iBaseView.loadIviewComplete();
                }

            }else {
                // Page 1, from a first load or a refresh, replaces the adapter contents instead of
                // appending to them.
                list = Todata(data);

                if(list==null){

                    return;
                }
                adapter.refreshData(list);

            }
        }
    }
    private List<ambitusNextLevelObser> Todata(String data){
        list.clear();
        // Each row becomes one observable item that also carries the server total. An empty row
        // list leaves the cleared list empty.
        ambitusNextLevelBean nextLevelBean = JSON.parseObject(data, ambitusNextLevelBean.class);
        if(nextLevelBean.getData().getRows().size()!=0){
            for (int i = 0; i < nextLevelBean.getData().getRows().size(); i++) {
                ambitusNextLevelObser observer =  new ambitusNextLevelObser();
                observer.totalPage.set(nextLevelBean.getData().getTotal());
                observer.id.set(nextLevelBean.getData().getRows().get(i).getId());
                observer.title.set(nextLevelBean.getData().getRows().get(i).getTitle());
                observer.tag.set(nextLevelBean.getData().getRows().get(i).getTags());
                observer.summary.set(nextLevelBean.getData().getRows().get(i).getSummary());
                observer.details.set(nextLevelBean.getData().getRows().get(i).getDetails());
                observer.startTime.set(nextLevelBean.getData().getRows().get(i).getStartTime());
                observer.endTime.set(nextLevelBean.getData().getRows().get(i).getEndTime());
                observer.address.set(nextLevelBean.getData().getRows().get(i).getToAddress());
                observer.fee.set(nextLevelBean.getData().getRows().get(i).getFee()+"");
                observer.quantity.set(nextLevelBean.getData().getRows().get(i).getQuantity()+"");
                observer.publishType.set(nextLevelBean.getData().getRows().get(i).getPublisherType());
                // Only the first banner's URL is used; with no banners, img keeps its default
                // value.
                if(nextLevelBean.getData().getRows().get(i).getBannerInfos().size()!=0){
                    observer.img.set(nextLevelBean.getData().getRows().get(i).getBannerInfos().get(0).getUrl());
                }
                list.add(observer);
            }
        }
        return list;
    }
    @Override
    public void loadFailure(String msg) {
        // Undoes a failed load-more's increment so the next attempt asks for the same page; page 1
        // never drops lower.
        if(loadingMore&&currPage>1){
            currPage--;
        }
        loadingMore=false;
        iBaseView.loadFailure(msg);
    }

    @Override
    public void loadStart() {
        // loadType was set by whichever request method started this load.
        iBaseView.loadStart(loadType);
    }

    @Override
    public void loadComplete() {
        iBaseView.loadIviewComplete();
    }
}
