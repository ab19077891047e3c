package cn.org.beldavio.netradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.netradio.activity.NationalAndNetworkTagActivity;
import cn.org.beldavio.utils.rxutils.RxSPTool;

/** Local radios are those of the province of the city the launcher located. */
@RunWith(RobolectricTestRunner.class)
public class NationalAndNetworkTagActivityTest {

    @Test
    public void localRadiosComeFromTheSavedCitysProvince() throws InterruptedException {
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "lehe_city", "北京市");
        Robolectric.buildActivity(NationalAndNetworkTagActivity.class, new Intent().putExtra("flag", "本地台")).setup();
        for (int i = 0; i < 500 && NationalAndNetworkTagActivity.listresult.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Radio radio : NationalAndNetworkTagActivity.listresult) {
            names.add(radio.getRadioName());
        }
        assertEquals(List.of("北京新闻广播", "北京交通广播", "北京音乐广播"), names);
    }
}
