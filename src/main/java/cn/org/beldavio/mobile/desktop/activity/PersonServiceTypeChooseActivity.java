/*
 * Lets the user pick a person-service type, with a titled bar whose back button finishes the
 * screen. Each of the two click handlers opens PersonserviceListActivity with a "typeid" extra of
 * "1" or "2".
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.databinding.DesktopPersonservicetypechooseBinding;
import cn.org.beldavio.utils.rxutils.RxActivityTool;

public class PersonServiceTypeChooseActivity extends BaseActivity {

    private DesktopPersonservicetypechooseBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_personservicetypechoose);
        inittitle(binding.customtitle);
    }

    private void inittitle(CustomTitleBar bar) {
        bar.setTitle("服务类型");
        bar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Bound from the layout; service2 differs only in sending "2", so a new type needs its own
     * handler and id.
     */
    public void service1(View v){
        Bundle bundle = new Bundle();
        bundle.putString("typeid","1");
        RxActivityTool.skipActivity(this,PersonserviceListActivity.class, bundle);

    }

    public void service2(View v){
        Bundle bundle = new Bundle();
        bundle.putString("typeid","2");
        RxActivityTool.skipActivity(this,PersonserviceListActivity.class, bundle);

    }
}
