/*
 * Exercises the torch screen reached through LauncherHome. Cameras with or without a flash unit
 * are added to Robolectric's CameraManager shadow, clicks on the switch and blink views drive the
 * screen, and torch state is read per camera id. Time is moved by idling the main looper for set
 * spans, which is how the blink timing is checked.
 */
package cn.org.beldavio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.org.beldavio.LauncherHome;

/** The torch from the launcher's tools page: on and off, blinking, and what stops it. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightJobsTest {
    private final CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);

    @After
    public void closeHome() {
        LauncherHome.close();
    }

    /**
     * Registers a camera whose characteristics report FLASH_INFO_AVAILABLE as given; both tests
     * add their cameras before the screen opens.
     */
    private void addCamera(String id, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(cameras).addCamera(id, characteristics);
    }

    /**
     * Runs the main-looper tasks that fall due within the next ms milliseconds of looper time.
     */
    private static void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theBackCamerasTorchSwitchesAndBlinks() {
        addCamera("0", false);
        // Only camera 1 has a flash, so every torch check in this test reads camera 1.
        addCamera("1", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FlahLightMainActivity torch = LauncherHome.open(LauncherHome.home(), "手电", FlahLightMainActivity.class);
        View onOff = torch.findViewById(R.id.openorcloseflash), blink = torch.findViewById(R.id.flashimg);
        onOff.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        onOff.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("1"));

        onOff.performClick();
        blink.performClick();
        // The blink toggles every 800 ms: on at once, off after 800, on again after 1600.
        after(0);
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        after(800);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
        after(800);
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        blink.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("1"));
        // After the second blink click the torch stays off for 2000 ms, so no toggle is left
        // pending.
        after(2000);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
    }

    @Test
    public void withoutCameraPermissionOrFlashUnitTheTorchIsRefused() {
        addCamera("0", false);
        FlahLightMainActivity torch = LauncherHome.open(LauncherHome.home(), "手电", FlahLightMainActivity.class);
        torch.findViewById(R.id.openorcloseflash).performClick();
        // Without CAMERA permission the first tap only shows the permission toast.
        assertEquals("您没有授权相机权限，请在设置中打开权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the refused tap left the switch showing "on": the next tap turns it off, the one after asks for the light again
        torch.findViewById(R.id.openorcloseflash).performClick();
        torch.findViewById(R.id.openorcloseflash).performClick();
        // Camera 0 has no flash unit, so once permission is granted the light is refused for that
        // reason instead.
        assertEquals("设备不支持闪光灯！", ShadowToast.getTextOfLatestToast());
    }
}
