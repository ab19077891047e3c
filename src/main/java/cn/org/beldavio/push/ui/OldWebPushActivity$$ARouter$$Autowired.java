/*
 * Copies the "title" and "webUrl" intent extras into an OldWebPushActivity's fields when ARouter
 * injects it; an absent extra leaves its field null.
 */
package cn.org.beldavio.push.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class OldWebPushActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        OldWebPushActivity instance = (OldWebPushActivity) target;
        instance.title = instance.getIntent().getStringExtra("title");
        instance.url = instance.getIntent().getStringExtra("webUrl");
    }
}
