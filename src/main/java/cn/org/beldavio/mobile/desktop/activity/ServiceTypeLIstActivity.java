/*
 * Shows a two-pane picker of service categories and hands the chosen sub-category back to the
 * caller. On creation it requests the top-level list. When that answer arrives, the first entry is
 * marked checked and its children are requested into the right pane. Tapping a left item moves the
 * check mark to it and fetches its children; tapping a right item returns its id and text with
 * result code 1001 and closes. Both requests report to the same listener, and loadSuccess tells
 * them apart by the tag string passed with each request.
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
import cn.org.beldavio.mobile.desktop.bean.serviceTypeBean;
import cn.org.beldavio.mobile.desktop.bean.serviceTypeObser;
import cn.org.beldavio.mobile.desktop.databinding.DesktopServiceflagBinding;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives HTTP results through BaseLoadListener callbacks; only loadSuccess and loadFailure act
 * on them.
 */
public class ServiceTypeLIstActivity extends BaseActivity implements BaseLoadListener<String> {
    private DesktopServiceflagBinding binding;

    /**
     * Left-pane top-level categories; indexes here match adapter positions, so
     * getServiceType(position) reads the parent id from this list.
     */
    private List<serviceTypeObser> list = new ArrayList<>();
    /**
     * Right-pane children of the currently checked top-level category, rebuilt on each child
     * response.
     */
    private List<serviceTypeObser> list2 = new ArrayList<>();

    private serviceTypeAdapter adapter;
    private serviceType2Adapter adapter2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before inittitle and InItRecycle, which read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_serviceflag);
        inittitle(binding.customtitle);
        InItRecycle();
        // -1 starts the chain: the top-level list comes first, and the children of its first entry
        // are requested from loadSuccess.
        getServiceType(-1);
    }

    private void inittitle(CustomTitleBar customtitle) {

        customtitle.setTitle("服务类型");
        customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void InItRecycle() {
        // Each RecyclerView needs its own LayoutManager instance, so two are created.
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

    private serviceTypeAdapter.OnItemClickListener onItemClickListener = new serviceTypeAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, serviceTypeObser serviceTypeObser) {
            // Exactly one item ends up checked: tapping position 2 of 4 sets the flags to false,
            // false, true, false.
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).ischeck.set(true);
                } else {
                    list.get(i).ischeck.set(false);
                }
            }
            adapter.refreshData(list);
            // Replaces the right pane with the tapped category's children once the response
            // arrives.
            getServiceType(position);
        }
    };

    // -1 loads the top-level categories, -2 the children of the first one, otherwise the children of the given position
    private void getServiceType(int position) {
        // The top-level request sends an empty parentId and is tagged so loadSuccess fills the
        // left list.
        if (position == -1) {
            OKGoHttpRequest.OKGet(this, "https://api.service.example/userServiceCategory4App/list?", "parentId=", "servicelefttype");
        } else if (position == -2) {
            // Needs list to be non-empty; loadSuccess only calls this after checking the size.
            OKGoHttpRequest.OKGet(this, "https://api.service.example/userServiceCategory4App/list?", "parentId=" + list.get(0).id.get(), "servicerighttype");

        } else {
            OKGoHttpRequest.OKGet(this, "https://api.service.example/userServiceCategory4App/list?", "parentId=" + list.get(position).id.get(), "servicerighttype");

        }
    }

    private serviceType2Adapter.OnItemClickListener onItemClickListener2 = new serviceType2Adapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, serviceTypeObser serviceTypeObser) {
            Intent intent = new Intent();
            intent.putExtra("typeid", serviceTypeObser.id.get());
            intent.putExtra("typetext", serviceTypeObser.content.get());
            // Result code 1001 and the extras typeid and typetext are what the caller reads back.
            setResult(1001, intent);
            finish();
        }
    };


    @Override
    public void loadStart() {


    }

    @Override
    public void loadComplete() {


    }

    @Override
    public void loadSuccess(String str, String tag) {
        RxLogTool.d("servicetype " + str);
        // Any tag other than the left one is handled as the child list.
        if (tag.equals("servicelefttype")) {
            serviceTypeBean serviceTypeBean = JSON.parseObject(str, serviceTypeBean.class);
            // The list is cleared before the code check, so a non-"0" code leaves the left pane
            // empty and skips the child request.
            list.clear();
            if (serviceTypeBean.getCode().equals("0")) {
                for (int i = 0; i < serviceTypeBean.getData().size(); i++) {
                    serviceTypeObser s = new serviceTypeObser();
                    s.content.set(serviceTypeBean.getData().get(i).getTitle());
                    s.id.set(serviceTypeBean.getData().get(i).getId());
                    // The first entry is pre-checked to match the children fetched just below with
                    // -2.
                    if (i == 0) {
                        s.ischeck.set(true);
                    } else {
                        s.ischeck.set(false);

                    }

                    list.add(s);
                }
            }

            adapter.refreshData(list);
            // The child request is skipped when no categories came back, since -2 reads
            // list.get(0).
            if (list.size() != 0) {
                getServiceType(-2);
            }

        } else {
            serviceTypeBean serviceTypeBean = JSON.parseObject(str, serviceTypeBean.class);
            // Same clear-then-check order as the left list: a failed code shows an empty right
            // pane.
            list2.clear();
            if (serviceTypeBean.getCode().equals("0")) {
                for (int i = 0; i < serviceTypeBean.getData().size(); i++) {
                    serviceTypeObser s = new serviceTypeObser();
                    s.content.set(serviceTypeBean.getData().get(i).getTitle());
                    s.id.set(serviceTypeBean.getData().get(i).getId());

                    list2.add(s);
                }
            }
            adapter2.refreshData(list2);
        }


    }

    @Override
    public void loadFailure(String msg) {
        RxToast.showToast(msg);
    }
}
