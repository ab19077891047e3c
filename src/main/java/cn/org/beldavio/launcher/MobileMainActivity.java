/*
 * Activity that, after the base class setup, only sets activity_mobile_main as its content.
 */
package cn.org.beldavio.launcher;

import android.os.Bundle;

import cn.org.beldavio.base.BaseActivity;

public class MobileMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_main);
    }
}
