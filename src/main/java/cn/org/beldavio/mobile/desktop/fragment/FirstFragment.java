/*
 * Builds the home screen: a banner carousel, a collapsing app bar that swaps between two toolbars
 * while fading their icons, five shortcut entries plus scan and user-centre buttons, and a
 * recommendation list loaded over HTTP. initdata sends a paged GET whose reply comes back through
 * the BaseLoadListener callbacks; loadSuccess parses it with fastjson and initRecy builds a new
 * adapter with a header view. Clicks on the shortcuts open their screens and speak the entry's
 * label through ReadScreenHelper, using textindex as an index into textStr. The load runs when the
 * view is created and again each time the fragment becomes visible.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.base.Lunbo.widget.CycleView;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.ActivitiesActivity;
import cn.org.beldavio.mobile.desktop.activity.CirumActivity;
import cn.org.beldavio.mobile.desktop.activity.LoginActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonCenterActivity;
import cn.org.beldavio.mobile.desktop.activity.PersonserviceListActivity;
import cn.org.beldavio.mobile.desktop.activity.PubWebViewActivity;
import cn.org.beldavio.mobile.desktop.activity.ServiceActivity_New;
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity;
import cn.org.beldavio.mobile.desktop.activity.news.NewsActivity;
import cn.org.beldavio.mobile.desktop.adapter.MoreAdapterOne;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.recommendBean;
import cn.org.beldavio.mobile.desktop.utils.ReadScreenHelper;
import cn.org.beldavio.utils.configUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.zxing.activity.CaptureActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

//自定义的fragment，通过继承BaseFragment实现，BaseFragment是对fragment的封装
public class FirstFragment extends BaseFragment implements View.OnClickListener, BaseLoadListener<String>, XRecyclerView.LoadingListener {
    private MoreAdapterOne adapter;
    private AppBarLayout appBar;
    private RecyclerView recyclerView;
    private ImageView saoyisao, usercenter, Atitle, Btitle, Ctitle, Dtitle, Etitle, saoyisaotitle, usercentertitle, imageView1, imageView2, imageView3, imageView4, imageView5;
    private EditText search;
    private LinearLayout A, B, C, D, E;
    private View toolbar1, toolbar2;
    private List<recommendBean> recommendList = new ArrayList<>();
    /**
     * Page number sent as the index query parameter, starting at 1.
     */
    private int currPage = 1;
    private int loadType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.desktop_first_layout, container, false);
        initView(view);
        initdata();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the recommendations every time the fragment is reported visible, such as on
        // reaching it in a pager, on top of the load in onCreateView.
        if(isVisibleToUser){
            initdata();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    private void initdata() {
        // Requests page currPage with 20 items under the tag recommendlist; the reply arrives in
        // loadSuccess or loadFailure on this listener.
        OKGoHttpRequest.OKGet(this, "https://api.desktop-portal.example/eventRecommend4APP/list?", "index=" + currPage + "&size=20", "recommendlist");

    }

    /**
     * 推荐适配器
     */
    private void initRecy(recommendBean bean) {

        // Each successful load builds a new layout manager and adapter, so the list shows only the
        // latest reply rather than adding to the previous one.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new MoreAdapterOne(bean, getActivity());
        // Inflated with a null parent, so the layout attributes on the header's root element are
        // not applied.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.desktop_first_headview, null);
        adapter.addHeaderView(inflate);
        recyclerView.setAdapter(adapter);
        // Clicks are forwarded with the whole bean and the position, which recommendItem uses to
        // pick the row.
        adapter.setOnItemClickListener(new MoreAdapterOne.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, recommendBean data) {
                recommendItem(data, position);
            }
        });
    }

    private void recommendItem(recommendBean data, int position) {
        // position is used directly as an index into getRows(), so a value outside the rows makes
        // get throw.
        recommendBean.DataBean.RowsBean bean1 =
                (recommendBean.DataBean.RowsBean) data.getData().getRows().get(position);
        Bundle b = new Bundle();
        // Type 1 tags the bundle with flag activity and type 2 with personservice, both also
        // carrying an empty singuped value; every other type gets flag service and no singuped
        // key. All three send the summary as title and the contentId as id.
        if (bean1.getType() == 1) {
            b.putString("singuped", "");
            b.putString("title", bean1.getSummary());
            b.putString("id", bean1.getContentId());
            b.putString("flag", "activity");
        } else if (bean1.getType() == 2) {
            b.putString("singuped", "");
            b.putString("title", bean1.getSummary());
            b.putString("id", bean1.getContentId());
            b.putString("flag", "personservice");
        } else {
            b.putString("title", bean1.getSummary());
            b.putString("id", bean1.getContentId());
            b.putString("flag", "service");
        }
        RxActivityTool.skipActivity(getContext(), ServiceContentActivity.class, b);
    }

    private void initView(View v) {
        CycleView cycleView = (CycleView) v.findViewById(R.id.cycleView);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler1);//RecylerView
        toolbar1 = v.findViewById(R.id.toolbar1);
        appBar = (AppBarLayout) v.findViewById(R.id.app_bar);
        toolbar2 = v.findViewById(R.id.toolbar2);
        usercenter = (ImageView) v.findViewById(R.id.usercenter);
        search = (EditText) v.findViewById(R.id.search);
        A = (LinearLayout) v.findViewById(R.id.A);
        B = (LinearLayout) v.findViewById(R.id.B);
        C = (LinearLayout) v.findViewById(R.id.C);
        D = (LinearLayout) v.findViewById(R.id.D);
        E = (LinearLayout) v.findViewById(R.id.E);
        saoyisao = (ImageView) v.findViewById(R.id.saoyisao);
        saoyisaotitle = (ImageView) v.findViewById(R.id.saoyisaotitle);
        usercentertitle = (ImageView) v.findViewById(R.id.usercentertitle);
        Atitle = (ImageView) v.findViewById(R.id.Atitle);
        Btitle = (ImageView) v.findViewById(R.id.Btitle);
        Ctitle = (ImageView) v.findViewById(R.id.Ctitle);
        Dtitle = (ImageView) v.findViewById(R.id.Dtitle);
        Etitle = (ImageView) v.findViewById(R.id.Etitle);
        imageView1 = (ImageView) v.findViewById(R.id.imageView1);
        imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        imageView3 = (ImageView) v.findViewById(R.id.imageView3);
        imageView4 = (ImageView) v.findViewById(R.id.imageView4);
        imageView5 = (ImageView) v.findViewById(R.id.imageView5);
        A.setOnClickListener(this);
        B.setOnClickListener(this);
        C.setOnClickListener(this);
        D.setOnClickListener(this);
        E.setOnClickListener(this);
        Atitle.setOnClickListener(this);
        Btitle.setOnClickListener(this);
        Ctitle.setOnClickListener(this);
        Dtitle.setOnClickListener(this);
        Etitle.setOnClickListener(this);
        usercenter.setOnClickListener(this);
        saoyisao.setOnClickListener(this);
        usercentertitle.setOnClickListener(this);
        saoyisaotitle.setOnClickListener(this);
        // The carousel shows four copies of the same local drawable; taps are only logged, and
        // onLoadImage is left empty.
        cycleView.setItems(new int[]{R.drawable.firstfragtext, R.drawable.firstfragtext, R.drawable.firstfragtext, R.drawable.firstfragtext}, getActivity().getSupportFragmentManager(), new CycleView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RxLogTool.d(position);
            }

            @Override
            public void onLoadImage(ImageView view, String url) {

            }
        });
        // i is the app bar's vertical offset: 0 when fully expanded, falling to minus
        // getTotalScrollRange() when fully collapsed.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                if (i == 0) {
                    toolbar1.setVisibility(View.VISIBLE);
                    toolbar2.setVisibility(View.GONE);
                    setToolbar1Alpha(255);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    toolbar1.setVisibility(View.GONE);
                    toolbar2.setVisibility(View.VISIBLE);
                    setToolbar2Alpha(255);
                } else {
                    // Between the two ends the first toolbar fades as 255 minus the distance
                    // scrolled: with a range of 400 and i = -100, alpha is 155 and toolbar1 stays
                    // visible at that opacity.
                    int alpha = 255 - Math.abs(i);
                    // Once the distance passes 255 the second toolbar takes over, with alpha
                    // rescaled to the share of the range scrolled: with range 400 and i = -300,
                    // 300 * 255 / 400 = 191.25, cut to 191. Reaching this branch means the range
                    // is above 255, since the distance here is below the range.
                    if (alpha < 0) {
                        toolbar1.setVisibility(View.GONE);
                        toolbar2.setVisibility(View.VISIBLE);
                        if (Math.abs(appBarLayout.getTotalScrollRange()) > 255) {
                            alpha = (int) (Math.abs((double) (i * 255)) / (double) appBarLayout.getTotalScrollRange());
                        }
                        setToolbar2Alpha(Math.abs(alpha));
                    } else {
                        toolbar1.setVisibility(View.VISIBLE);
                        toolbar2.setVisibility(View.GONE);
                        setToolbar1Alpha(alpha);
                    }
                }
            }
        });
        TextView tv1 = (TextView) v.findViewById(R.id.tv1);
        // This local Atitle shadows the field but looks up the same view id, so both refer to one
        // view.
        ImageView Atitle = (ImageView) v.findViewById(R.id.Atitle);
        // textStr[2] is rewritten to match the label shown on entry A, so the text spoken after a
        // click on A matches the visible one.
        if (configUtil.isPlatform()) {
            imageView1.setImageResource(R.mipmap.zhiyuanzhe);
            Atitle.setImageResource(R.mipmap.zhiyuanzhe);
            textStr[2] = "互助";
            tv1.setText(textStr[2]);
        } else {
            imageView1.setImageResource(R.mipmap.ic_baoxian);
            Atitle.setImageResource(R.mipmap.ic_baoxian);
            textStr[2] = "保险";
            tv1.setText(textStr[2]);
        }
    }

    //语音播报的文字及其下标
    private int textindex;
    /**
     * Indexed by textindex: 0 scan, 1 user centre, 2 entry A, 3 entry B, 4 entry C, 5 entry D, 6
     * entry E; index 2 is overwritten in initView.
     */
    private String[] textStr = {"扫码", "个人中心", "互助", "活动", "生活馆", "周边", "资讯"};

    @Override
    public void onClick(View v) {

        // Each branch sets textindex before launching its screen, and the shared check at the end
        // speaks that label; a view matching no branch leaves textindex unchanged.
        if (v.getId() == R.id.A || v.getId() == R.id.Atitle) {
            textindex = 2;
            // On the platform build entry A opens the personal-service list; otherwise it opens an
            // insurance web page titled with the same label that initView put in textStr[2].
            if (configUtil.isPlatform()) {
                RxActivityTool.skipActivity(getContext(), PersonserviceListActivity.class);
            } else {
                startActivity(PubWebViewActivity.getIntent(getContext(), "保险", "https://cps.qixin18.com/m/YOUR_AGENT_ID/media-7328.html"));
            }
        } else if (v.getId() == R.id.B || v.getId() == R.id.Btitle) {
            textindex = 3;
            RxActivityTool.skipActivity(getContext(), ActivitiesActivity.class);
        } else if (v.getId() == R.id.C || v.getId() == R.id.Ctitle) {
            textindex = 4;
            RxActivityTool.skipActivity(getContext(), ServiceActivity_New.class);
        } else if (v.getId() == R.id.usercenter || v.getId() == R.id.usercentertitle) {
            // Without a user id the login route is opened through ARouter with a jumpIntent for
            // PersonCenterActivity attached, and only the login prompt is spoken, because
            // textindex -1 skips the announcement below.
            if (TextUtils.isEmpty(UserInfo.getInstance().getUserid())) {
                textindex = -1;
                ReadScreenHelper.getInstance().speak("登录", true);
                ARouter.getInstance().build("/launcher/loginActivity").withParcelable("jumpIntent", new Intent(getContext(), PersonCenterActivity.class)).navigation(getContext());
            } else {
                textindex = 1;
                Intent intent = new Intent(getContext(), PersonCenterActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.D || v.getId() == R.id.Dtitle) {
            textindex = 5;
            RxActivityTool.skipActivity(getContext(), CirumActivity.class);
        } else if (v.getId() == R.id.saoyisao || v.getId() == R.id.saoyisaotitle) {
            textindex = 0;
            qrBtn();
        } else if (v.getId() == R.id.Etitle || v.getId() == R.id.E) {
            textindex = 6;
            RxActivityTool.skipActivity(getContext(), NewsActivity.class);

        }
        // The bounds check keeps -1 and any other out-of-range index away from the array.
        if (textindex >= 0 && textindex < textStr.length) {
            ReadScreenHelper.getInstance().speak(textStr[textindex], true);
        }

    }

    private void qrBtn() {
        // Camera permission is requested on every tap; the scanner starts only when permission is
        // granted, for a result under request code 11002, and a refusal shows a toast pointing to
        // the settings.
        RxPermissions.getInstance(getActivity()).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {        //请求权限成功

                    RxActivityTool.skipActivityForResult(getActivity(), CaptureActivity.class, 11002);

                } else {
                    RxToast.showToast("您未授权相机权限,请前往设置授权!");
                }
            }

        });
    }

    /**
     * 判断是否登陆
     */
    private void isLogin(Class<?> c) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserid())) {
            RxActivityTool.skipActivity(getContext(), LoginActivity.class);
        } else {
            RxActivityTool.skipActivity(getContext(), c);
        }
    }

    /**
     * 设置标题内容的透明度
     */
    @SuppressLint("NewApi")
    public void setToolbar1Alpha(int alpha) {
        saoyisao.setAlpha(alpha);
        usercenter.setAlpha(alpha);
        search.setAlpha(alpha / 255f);
        imageView1.setAlpha(alpha);
        imageView2.setAlpha(alpha);
        imageView3.setAlpha(alpha);
        imageView4.setAlpha(alpha);
        imageView5.setAlpha(alpha);
    }

    /**
     * 设置标题内容的透明度
     */
    public void setToolbar2Alpha(int alpha) {
        Atitle.getDrawable().setAlpha(alpha);
        Btitle.getDrawable().setAlpha(alpha);
        Ctitle.getDrawable().setAlpha(alpha);
        Dtitle.getDrawable().setAlpha(alpha);
        Etitle.getDrawable().setAlpha(alpha);
        saoyisaotitle.getDrawable().setAlpha(alpha);
        usercentertitle.getDrawable().setAlpha(alpha);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setToolbar1Alpha(255);
    }

    @Override
    public void loadSuccess(String data, String type) {
        RxLogTool.d("推荐 " + data);
        recommendBean bean = JSON.parseObject(data, recommendBean.class);
        // A code of "0" means success; any other code shows the same toast that loadFailure shows
        // for a failed request.
        if (bean.getCode().equals("0")) {
            initRecy(bean);
        } else {
            RxToast.showToast("加载推荐内容失败");
        }
    }

    @Override
    public void loadFailure(String error) {
        RxToast.showToast("加载推荐内容失败");
    }


    @Override
    public void loadComplete() {

    }

    @Override
    public void loadStart() {

    }

}
