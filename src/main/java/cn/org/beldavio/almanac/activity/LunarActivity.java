/*
 * Day-by-day almanac screen at the route /alm/almanac: a FlipView shows FlipAdapter's pages and
 * grows the list as the user nears either end. It rebuilds the list from the date that a
 * CalendarActivity result returns.
 */
package cn.org.beldavio.almanac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.beldavio.almanac.R;
import cn.org.beldavio.almanac.flip.FlipView;
import cn.org.beldavio.almanac.flip.OverFlipMode;
import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.utils.rxutils.RxLogTool;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/alm/almanac")
public class LunarActivity extends BaseActivity implements FlipAdapter.Callback, FlipView.OnFlipListener, FlipView.OnOverFlipListener {

    private FlipView mFlipView;
    private FlipAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunar);

        initFlip();
    }
    private void initFlip() {
        mFlipView = (FlipView) findViewById(R.id.flip_view);
        mAdapter = new FlipAdapter(this);
        // This activity serves as adapter callback, flip listener and over-flip listener;
        // onOverFlip does nothing.
        mAdapter.setCallback(this);
        mFlipView.setAdapter(mAdapter);
        mFlipView.setOnFlipListener(this);
        mFlipView.peakNext(true);
        mFlipView.setOverFlipMode(OverFlipMode.GLOW);
        mFlipView.setEmptyView(findViewById(R.id.empty_view));
        mFlipView.setOnOverFlipListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //获取选择时间
            String date = data.getStringExtra("date");
            RxLogTool.d(" 日期"+ date);
            // Null or empty dates are skipped; resetDate does not notify, so the adapter is set
            // again and notified here.
            if (!TextUtils.isEmpty(date)) {
                mAdapter.resetDate(date);
                mFlipView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageRequested(int page) {
        RxLogTool.d("onPageRequested");
        mFlipView.smoothFlipTo(page);
    }

    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {
        int count = mFlipView.getPageCount();
        //向后滚动5条数据
        if (position > mFlipView.getPageCount() - 3 && mFlipView.getPageCount() < 30000) {
            RxLogTool.d("if");
            mAdapter.addItems(5);
        }else if(position==0){
            RxLogTool.d("else");
            mAdapter.addItemsBefore(5);
            // After five days are prepended, the former first day sits at index 5, so flipping
            // there brings back the day that was showing.
            mFlipView.smoothFlipTo(5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage) {

    }
}
