/*
 * Copies the "content" intent extra into WebPushActivity's content field when ARouter injects that
 * activity.
 */
package cn.org.beldavio.push.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebPushActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        WebPushActivity instance = (WebPushActivity) target;
        instance.content = instance.getIntent().getStringExtra("content");
    }
}
