/*
 * Network radio home screen with a five-image auto-scrolling banner, four fixed entry views that
 * open station lists, and a grid of selected content categories loaded through
 * CommonRequest.getCategories. onCreate builds the title and banner at once, but the grid is
 * filled only in the category callback, which replaces listresult and then runs initRecycle. Entry
 * clicks pass a flag string that NationalAndNetworkTagActivity maps to a radio type. Grid clicks
 * open VoiceTagActivity with the category id and name.
 */
package cn.org.beldavio.netradio.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.common.CustomView.MyGridLayout;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.adapter.MyGrideAdapter;
import cn.org.beldavio.netradio.bean.typeBean;
import cn.org.beldavio.netradio.databinding.ActivityRadioMainBinding;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 内容：网络电台页面
 */
@Route(path = "/net/netradio")
public class RadioMainActivity extends BaseActivity{

    private ActivityRadioMainBinding radioMainBinding;
    /**
     * Replaced by the server response; initRecycle is only called after that assignment, so the
     * empty initial instance is never read.
     */
    private CategoryList listresult = new CategoryList();
    /**
     * Categories kept for the grid, in server order; grid positions index this list in
     * onitemclick.
     */
    private ArrayList<typeBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set only after the no-title request, because Android requires window
        // features to be requested before content is added.
        radioMainBinding = DataBindingUtil.setContentView(this,R.layout.activity_radio_main);
        initTitle(radioMainBinding.customtitle);
        initBannerView();
        setClassification();
    }

    //初始化广告轮播
    private void initBannerView() {
        // The banner advances every 2000 ms with a 500 ms transition.
        radioMainBinding.viewpaget.setPlayDelay(2000);
        radioMainBinding.viewpaget.setAnimationDurtion(500);
        radioMainBinding.viewpaget.setAdapter(new TestNormalAdapter());
        radioMainBinding.viewpaget.setHintView(new ColorPointHintView(this, Color.parseColor("#ff8c00"), Color.WHITE));
    }
    //初始化电台分类数据
    private void initRecycle() {
        // Keeps only categories whose names equal one of nine fixed names and drops the rest. The
        // id is stored as a string so it can go straight into the intent extra.
        for (int i = 0;i<listresult.getCategories().size();i++){
            Category category = listresult.getCategories().get(i);
            if (category.getCategoryName().equals("有声书")||category.getCategoryName().equals("音乐")||category.getCategoryName().equals("戏曲")
                    ||category.getCategoryName().equals("儿童")||category.getCategoryName().equals("资讯")||category.getCategoryName().equals("相声评书")
                    ||category.getCategoryName().equals("健康养生")||category.getCategoryName().equals("情感生活")||category.getCategoryName().equals("国学书院")) {
                dataList.add(new typeBean(listresult.getCategories().get(i).getCategoryName(),
                        listresult.getCategories().get(i).getCoverUrlLarge(),
                        listresult.getCategories().get(i).getId() + ""));
            }
        }
        initview();
        // The grid adapter gets the filtered list, so the grid is built only after filtering
        // completes.
        radioMainBinding.desktopMygridlayout.setGridAdapter(new MyGrideAdapter(this, dataList));
        radioMainBinding.desktopMygridlayout.setOnItemClickListener(onitemclick);
    }

    //初始化标题栏
    private void initTitle(CustomTitleBar title) {
        title.setTitle("网络电台");
        title.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initview() {
        radioMainBinding.infoTitle.setText("本地台");
        radioMainBinding.infoTitle2.setText("国家台");
        radioMainBinding.infoTitle3.setText("省市台");
        radioMainBinding.infoTitle4.setText("网络台");
    }

    public MyGridLayout.OnItemClickListener onitemclick = new MyGridLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            RxLogTool.d(" onitemclick "+dataList.get(position).getName()+" id "+dataList.get(position).getCategory_id());
            Intent intent = new Intent(  );
            // Both extras are strings taken from the typeBean at the clicked position.
            intent.putExtra("id",dataList.get(position).getCategory_id());
            intent.putExtra("title",dataList.get(position).getName());
            intent.setClass(RadioMainActivity.this, VoiceTagActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Dispatches on the clicked view's id. lin3 opens CityTagActivity with no bundle; the others
     * open NationalAndNetworkTagActivity with a flag that must equal one of the strings it
     * compares against. Any other id does nothing.
     */
    public void onClick(View view){
        Bundle bundle = new Bundle();
        int viewId = view.getId();
        if (viewId == R.id.lin1) {
            bundle.putString("flag","本地台");
            RxActivityTool.skipActivity(this, NationalAndNetworkTagActivity.class,bundle);
        } else if (viewId == R.id.lin2) {
            bundle.putString("flag","国家台");
            RxActivityTool.skipActivity(this, NationalAndNetworkTagActivity.class,bundle);
        } else if (viewId == R.id.lin3) {
            RxActivityTool.skipActivity(this, CityTagActivity.class);
        } else if (viewId == R.id.lin4) {
            bundle.putString("flag","网络台");
            RxActivityTool.skipActivity(this, NationalAndNetworkTagActivity.class,bundle);
        }
    }

    //获取电台分类
    public void setClassification() {
        Map<String, String> map = new HashMap<>();
        CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(final CategoryList b) {
                listresult = b;
                initRecycle();
            }

            @Override
            public void onError(int i, String s) {
                // A failure is only logged, so the grid stays empty and no retry is made.
                RxLogTool.d("", "onError=" + s);
            }
        });
    }

    private class TestNormalAdapter extends StaticPagerAdapter {
        /**
         * Drawable ids shown in order; getCount returns their number, and the pager's positions
         * index this array.
         */
        private int[] imgs = {
                R.mipmap.netradioone,
                R.mipmap.netradiotwo,
                R.mipmap.netradiothree,
                R.mipmap.netradiofour,
                R.mipmap.netradiofive
        };

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a new ImageView that fills the pager and is center-cropped.
            ImageView view = new ImageView(container.getContext());
            view.setImageResource(imgs[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }


        @Override
        public int getCount() {
            return imgs.length;
        }

    }
}
