/*
 * Shows a read-aloud toggle and a next button. onCreate turns the stored "lehe_readscreen" string
 * into the readScreen flag and draws the matching check icon. Each tap on the voice row flips the
 * flag, redraws the icon, stores the flag as "true" or "false", and then asks ReadScreenHelper to
 * refresh. The next button routes to "/service/desktop".
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitvoicelayoutBinding;
import cn.org.beldavio.mobile.desktop.utils.ReadScreenHelper;
import cn.org.beldavio.utils.rxutils.RxSPTool;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * First start, after the network choice: whether the screens are read aloud (the setting
 * "lehe_readscreen", as on the settings screen), then on to the launcher home.
 */
public class initVoiceActivity extends BaseActivity implements View.OnClickListener {
    private DesktopInitvoicelayoutBinding binding;
    private boolean readScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_initvoicelayout);
        // Any stored value other than exactly "true" starts the toggle off, and so does no stored
        // value.
        readScreen = "true".equals(RxSPTool.getString(BaseApplication.getContext(), "lehe_readscreen"));
        binding.voiceimg.setImageResource(readScreen ? R.mipmap.lehechecktrue : R.mipmap.lehecheckfalse);
        binding.voice.setOnClickListener(this);
        binding.nextbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.voice) {
            readScreen = !readScreen;
            binding.voiceimg.setImageResource(readScreen ? R.mipmap.lehechecktrue : R.mipmap.lehecheckfalse);
            RxSPTool.putString(BaseApplication.getContext(), "lehe_readscreen", String.valueOf(readScreen));
            // The refresh comes after the write, so the stored string already holds the new
            // setting.
            ReadScreenHelper.getInstance().refreshStatus();
        } else if (view.getId() == R.id.nextbtn) {
            ARouter.getInstance().build("/service/desktop").navigation(this);
            // finish removes this screen from the back stack, so Back from the desktop does not
            // come back here.
            finish();
        }
    }
}
