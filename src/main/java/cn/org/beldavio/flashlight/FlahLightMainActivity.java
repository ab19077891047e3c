/*
 * Full-screen activity at its router path whose ViewPager shows one FlashFragment page. onCreate
 * sets window flags so content draws under a translucent status bar, then inflates the layout and
 * wires the pager through initViews.
 */
package cn.org.beldavio.flashlight;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import cn.org.beldavio.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/flash/flashactivity")
public class FlahLightMainActivity extends BaseActivity {
        /**
         * Built along with the activity, so the page fragment exists before initViews reads the
         * array's length.
         */
        private Fragment[] fragments = new Fragment[]{
            new FlashFragment()
        };

        private TabFragmentAdapter mAdapter;
        private ViewPager mPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // #40000000 is black at alpha 0x40, a dimmed bar over the content laid out beneath it.
            getWindow().setStatusBarColor(Color.parseColor("#40000000"));
        }

        setContentView(R.layout.main_layout);
        initViews();

    }

    private void initViews() {
            mAdapter = new TabFragmentAdapter(getSupportFragmentManager() , fragments);
            mPager = findViewById(R.id.viewpager);
            // A limit equal to the page count keeps every page alive; with one page it is 1.
            mPager.setOffscreenPageLimit(fragments.length);
            mPager.setAdapter(mAdapter);
        }

}
