/*
 * Lets the user accept or decline an agreement with one image button, and saves the choice as the
 * string "true" or "false" under the preference key "agreement". init reads the saved value back
 * into the type field and sets the matching button image. The click listener flips type, swaps the
 * image and writes the new value, which keeps the field, the image and the stored string in step.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAgreementlayoutBinding;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;

public class AgreementActivity extends BaseActivity {
    private DesktopAgreementlayoutBinding binding;
    /**
     * Current acceptance state; it starts false and stays false while no value has been stored.
     */
    private boolean type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_agreementlayout);
        RxActivityTool.addActivity(this);
        init();
    }

    private void init() {
        binding.customTitleBar.setTitle("晨光长者桌面协议书");
        binding.customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.yes.setOnClickListener(onclick);
        // A missing or empty stored value leaves type false and keeps the layout's default image;
        // any stored value other than "true" counts as declined.
        if (!TextUtils.isEmpty(RxSPTool.getString(BaseApplication.getContext(), "agreement"))) {
            if (RxSPTool.getString(BaseApplication.getContext(), "agreement").equals("true")) {
                type = true;
                binding.yes.setImageResource(R.mipmap.lehecheckgou);
            } else {
                type = false;
                binding.yes.setImageResource(R.mipmap.lehecheckfalse);
            }
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tap inverts the state and saves it right away, so leaving the screen needs no
            // extra save step.
            if (type) {
                type = false;
                binding.yes.setImageResource(R.mipmap.lehecheckfalse);
                RxSPTool.putString(BaseApplication.getContext(), "agreement", "false");
            } else {
                type = true;
                binding.yes.setImageResource(R.mipmap.lehecheckgou);
                RxSPTool.putString(BaseApplication.getContext(), "agreement", "true");
            }
        }
    };
}
