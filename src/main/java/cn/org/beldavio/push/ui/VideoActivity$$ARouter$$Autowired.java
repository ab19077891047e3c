/*
 * Assigns VideoActivity's fields from its intent extras when ARouter injects it; string fields
 * take whatever getStringExtra returns, and autoPlay falls back to false when absent.
 */
package cn.org.beldavio.push.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        VideoActivity instance = (VideoActivity) target;
        instance.videoUrl = instance.getIntent().getStringExtra("videoUrl");
        instance.thumbImageUrl = instance.getIntent().getStringExtra("thumbImageUrl");
        instance.title = instance.getIntent().getStringExtra("title");
        instance.autoPlay = instance.getIntent().getBooleanExtra("autoPlay", false);
        instance.content = instance.getIntent().getStringExtra("content");
    }
}
