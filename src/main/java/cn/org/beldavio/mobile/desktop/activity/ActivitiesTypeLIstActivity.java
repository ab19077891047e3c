/*
 * Shows a two-column picker of activity categories: the left list holds top-level categories and
 * the right list holds the children of the selected left entry. onCreate builds both lists and
 * requests the top-level categories. loadSuccess sorts each response by its request tag into list
 * or list2, and after a top-level response it at once requests the children of the first entry.
 * Tapping a right entry returns that entry's id and title to the calling screen. Both lists are
 * fields shared by the click handlers and the response callback, so child requests can only index
 * into list after it has been filled.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.serviceType2Adapter;
import cn.org.beldavio.mobile.desktop.adapter.serviceTypeAdapter;
import cn.org.beldavio.mobile.desktop.bean.activityTypeBean;
import cn.org.beldavio.mobile.desktop.bean.serviceTypeObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceflagBinding;
import cn.org.beldavio.mobile.desktop.net.ParamsUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesTypeLIstActivity extends BaseActivity implements BaseLoadListener<String> {

    private DesktopServiceflagBinding binding;
    private serviceTypeAdapter adapter;
    private serviceType2Adapter adapter2;
    /**
     * Top-level categories behind the left adapter; their indexes match adapter positions, which
     * the left click handler and getServiceType depend on.
     */
    private List<serviceTypeObser> list = new ArrayList<>();
    /**
     * Child categories of the currently selected left entry, rebuilt from each child response.
     */
    private List<serviceTypeObser> list2 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_serviceflag);
        inittitle(binding.customtitle);
        InItRecycle();
        // -1 asks for the top-level categories, which have no parent; see getServiceType.
        getServiceType(-1);

    }

    private void inittitle(CustomTitleBar customtitle) {
        customtitle.setTitle("活动类型");
        customtitle.setBackVisible(true,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void InItRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getContext());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(BaseApplication.getContext());
        binding.lefttype.setLayoutManager(linearLayoutManager);
        binding.righttype.setLayoutManager(linearLayoutManager2);
        adapter = new serviceTypeAdapter(this);
        adapter2 = new serviceType2Adapter(this);
        binding.lefttype.setAdapter(adapter);
        binding.righttype.setAdapter(adapter2);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter2.setOnItemClickListener(onItemClickListener2);

    }

    /**
     * Marks only the tapped row as checked and clears every other row, then redraws the left list
     * and requests that row's children. For example, tapping position 2 of 4 rows leaves rows 0, 1
     * and 3 unchecked.
     */
    private serviceTypeAdapter.OnItemClickListener onItemClickListener = new serviceTypeAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, serviceTypeObser item) {
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).ischeck.set(true);
                } else {
                    list.get(i).ischeck.set(false);
                }
            }
            adapter.refreshData(list);
            getServiceType(position);
        }
    };

    /**
     * Returns the chosen child category to the caller with result code 1001 and the extras
     * "typeid" and "typetext", then closes the screen.
     */
    private serviceType2Adapter.OnItemClickListener onItemClickListener2 = new serviceType2Adapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, serviceTypeObser item) {
            Intent intent=new Intent();
            intent.putExtra("typeid",item.id.get());
            intent.putExtra("typetext",item.content.get());
            setResult(1001,intent);
            finish();
        }
    };

    /**
     * -1 requests top-level categories; -2 requests the children of list[0], used right after the
     * top-level load where row 0 starts checked; any other value requests the children of
     * list[position]. The last two share one tag, so both responses go to the child branch of
     * loadSuccess.
     */
    private void getServiceType(int position) {
        if (position == -1) {
            OKGoHttpRequest.OKGet(this, "https://api.desktop.example/activity4App/list4Category?", ParamsUtil.Companion.appendOrgId(""), "activitieslefttype");
        } else if (position == -2) {
            OKGoHttpRequest.OKGet(this, "https://api.desktop.example/activity4App/list4Category?", ParamsUtil.Companion.appendOrgId("parentId=" + list.get(0).id.get()), "activitiesighttype");
        } else {
            OKGoHttpRequest.OKGet(this, "https://api.desktop.example/activity4App/list4Category?", ParamsUtil.Companion.appendOrgId("parentId=" + list.get(position).id.get()), "activitiesighttype");
        }
    }

    @Override
    public void loadStart() {
    }

    @Override
    public void loadComplete() {
    }

    @Override
    public void loadFailure(String msg) {
        RxToast.showToast(msg);
    }

    @Override
    public void loadSuccess(String msg, String tag) {
        RxLogTool.d("servicetype " + msg);
        // Any tag other than the top-level one is handled as a child response.
        if (tag.equals("activitieslefttype")) {
            activityTypeBean typeBean = JSON.parseObject(msg, activityTypeBean.class);
            // The list is cleared before the code check, so a code other than "0" leaves the left
            // list empty and also skips the child request below.
            list.clear();
            if (typeBean.getCode().equals("0")) {
                for (int i = 0; i < typeBean.getData().getRows().size(); i++) {
                    serviceTypeObser mtypeBean = new serviceTypeObser();
                    mtypeBean.content.set(typeBean.getData().getRows().get(i).getTitle());
                    mtypeBean.id.set(typeBean.getData().getRows().get(i).getId());
                    // The first row starts checked, which matches the -2 child request sent after
                    // the loop.
                    if (i == 0) {
                        mtypeBean.ischeck.set(true);
                    } else {
                        mtypeBean.ischeck.set(false);
                    }
                    list.add(mtypeBean);
                }
            }
            adapter.refreshData(list);
            // With no top-level rows there is no parent id to ask about, so the right list keeps
            // its previous contents.
            if (list.size() != 0) {
                getServiceType(-2);
            }
        } else {
            activityTypeBean typeBean = JSON.parseObject(msg, activityTypeBean.class);
            // Cleared first so that a code other than "0" shows an empty right list rather than
            // the children of an earlier selection.
            list2.clear();
            if (typeBean.getCode().equals("0")) {
                for (int i = 0; i < typeBean.getData().getRows().size(); i++) {
                    serviceTypeObser mtypeBean = new serviceTypeObser();
                    mtypeBean.content.set(typeBean.getData().getRows().get(i).getTitle());
                    mtypeBean.id.set(typeBean.getData().getRows().get(i).getId());
                    list2.add(mtypeBean);
                }
            }
            adapter2.refreshData(list2);
        }
    }
}
