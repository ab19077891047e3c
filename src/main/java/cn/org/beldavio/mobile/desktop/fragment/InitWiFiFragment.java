/*
 * Runs a setup step in which the user picks mobile data, WLAN, or both, then continues to
 * initVoiceActivity. The three options act as radio buttons kept in three boolean flags: selecting
 * one clears the other two, and tapping the selected one again clears it. The next button turns on
 * the radios the choice needs before moving on; with nothing selected it does nothing.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.initVoiceActivity;
import cn.org.beldavio.mobile.desktop.databinding.DesktopInitwifilayoutBinding;
import cn.org.beldavio.utils.net.NetworkUtils;
import cn.org.beldavio.utils.rxutils.RxActivityTool;

public class InitWiFiFragment extends BaseFragment implements View.OnClickListener {
    private DesktopInitwifilayoutBinding binding;
    /**
     * At most one of the three flags is true at any time, because each branch of onClick that sets
     * one clears the other two.
     */
    private boolean isMobile;
    private boolean isWlan;
    private boolean isMobileAndWlan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The data binding gives typed access to the option rows, their check images and the next
        // button.
        binding = DataBindingUtil.inflate(inflater, R.layout.desktop_initwifilayout, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        binding.mobile.setOnClickListener(this);
        binding.wlan.setOnClickListener(this);
        binding.mobileandwlan.setOnClickListener(this);
        binding.nextbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mobile) {

            if (!isMobile) {
                // Selecting mobile clears the other two flags and images so only one option
                // appears checked.
                isMobile = true;

                isWlan = false;
                isMobileAndWlan = false;

                binding.mobileimg.setImageResource(R.mipmap.lehechecktrue);
                binding.wlanimg.setImageResource(R.mipmap.lehecheckfalse);
                binding.mobileandwlanimg.setImageResource(R.mipmap.lehecheckfalse);
            } else {
                // Tapping an already selected option unchecks it, leaving no option selected.
                isMobile = false;
                binding.mobileimg.setImageResource(R.mipmap.lehecheckfalse);
            }

        } else if (id == R.id.wlan) {
            if (!isWlan) {
                isWlan = true;

                isMobile = false;
                isMobileAndWlan = false;

                binding.wlanimg.setImageResource(R.mipmap.lehechecktrue);
                binding.mobileimg.setImageResource(R.mipmap.lehecheckfalse);
                binding.mobileandwlanimg.setImageResource(R.mipmap.lehecheckfalse);

            } else {

                isWlan = false;
                binding.wlanimg.setImageResource(R.mipmap.lehecheckfalse);
            }
        } else if (id == R.id.mobileandwlan) {
            if (!isMobileAndWlan) {
                isMobileAndWlan = true;

                isMobile = false;
                isWlan = false;

                binding.mobileandwlanimg.setImageResource(R.mipmap.lehechecktrue);
                binding.wlanimg.setImageResource(R.mipmap.lehecheckfalse);
                binding.mobileimg.setImageResource(R.mipmap.lehecheckfalse);

            } else {

                isMobileAndWlan = false;
                binding.mobileandwlanimg.setImageResource(R.mipmap.lehecheckfalse);
            }
        } else if (id == R.id.nextbtn) {

            // Since the flags are mutually exclusive, at most one of these branches runs; each
            // enables the matching radios and then moves on to initVoiceActivity.
            if (isMobileAndWlan) {

                NetworkUtils.setWifiEnabled(true);
                NetworkUtils.setDataEnabled(true);
                RxActivityTool.skipActivity(getActivity(), initVoiceActivity.class);
                return;
            }

            if (isMobile) {
                NetworkUtils.setDataEnabled(true);
                RxActivityTool.skipActivity(getActivity(), initVoiceActivity.class);
                return;
            }

            // If no option is selected, none of the three branches runs and the user stays on this
            // screen.
            if (isWlan) {
                NetworkUtils.setWifiEnabled(true);
                RxActivityTool.skipActivity(getActivity(), initVoiceActivity.class);
                return;
            }
        }
    }
}
