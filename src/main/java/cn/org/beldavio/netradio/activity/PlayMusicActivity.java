/*
 * Routed as /play/playmusic, this screen injects ARouter fields and then hosts a single
 * PlayMusicFragment in a ViewPager through TabFragmentAdapter.
 */
package cn.org.beldavio.netradio.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.adapter.TabFragmentAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/play/playmusic")
public class PlayMusicActivity extends BaseActivity{

    private          ViewPager       mPager;
    private          TabFragmentAdapter mAdapter;

    /**
     * Built as a field initializer, so each activity instance gets its own fragment.
     */
    private          Fragment[]      fragments = new Fragment[]{
            new PlayMusicFragment()
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netradio_main_layout);
        initViews();
    }

    private void initViews() {
        ARouter.getInstance().inject(this);
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(),fragments);
        mPager = (ViewPager)findViewById(R.id.viewpager);
        // The offscreen limit equals the fragment count, so every page is kept alive once it has
        // been created.
        mPager.setOffscreenPageLimit(fragments.length);
        mPager.setAdapter(mAdapter);
    }
}
