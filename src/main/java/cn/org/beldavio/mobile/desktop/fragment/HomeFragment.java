package cn.org.beldavio.mobile.desktop.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.GetAllApps;
import cn.org.beldavio.mobile.desktop.bean.PakageMod;
import cn.org.beldavio.mobile.desktop.databinding.DesktopMainLeftBinding;
import cn.org.beldavio.speeddial.util.CallInfoService;
import cn.org.beldavio.utils.SmsUtil;
import cn.org.beldavio.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The launcher's home page in portrait: the landscape page's weather and tiles in the portrait layout,
 * with the unread SMS on the "短信" tile and the missed calls on the "电话" tile. It counts them each time it
 * shows (with the permission to read them); as the service /home/homefrag it also takes the counts that the
 * message screen and the call log report.
 */
@Route(path = "/home/homefrag")
public class HomeFragment extends HomeFragment_Land implements IService {
    /** The installed apps, read again each time the home page shows; AllAppsFragment lists them. */
    public static List<PakageMod> packApp;
    /** The counts last reported; the service instance ARouter makes is not the page shown, so they are shared. */
    private static int unreadSms, missedCalls;
    private static final int TILE_PHONE = 6, TILE_SMS = 8;
    private DesktopMainLeftBinding binding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = DesktopMainLeftBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        packApp = new GetAllApps(getActivity()).getDatas();
        if (granted(Manifest.permission.READ_SMS)) {
            unreadSms = SmsUtil.getUnreadNum(getActivity());
        }
        if (granted(Manifest.permission.READ_CALL_LOG)) {
            CallInfoService.getCallInfos(getActivity());
            missedCalls = count(Utils.UnReadCallrecords.get(0));
        }
        showCount(TILE_PHONE, missedCalls);
        showCount(TILE_SMS, unreadSms);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showCount(int tile, int count) {
        TextView badge = binding.aflCotent.getChildAt(tile).findViewById(R.id.tile_badge);
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * "callrecord&N" from the call log sets the missed calls to N; any other value, the message screen's
     * unread total, sets the unread SMS. A value that is not a number counts as 0.
     */
    @Override
    public void IData(Object data) {
        String text = String.valueOf(data);
        if (text.startsWith("callrecord&")) {
            missedCalls = count(text.substring("callrecord&".length()));
        } else {
            unreadSms = count(text);
        }
    }

    private static int count(String text) {
        try {
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void init(Context context) {
    }
}
