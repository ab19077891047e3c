package cn.org.beldavio.common.CommonUtils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import cn.org.beldavio.utils.rxutils.RxLogTool;

/**
 * The torch through the camera service: init() finds a camera with a flash unit, turnOn/turnOff switch its
 * torch, onClose() switches it off and lets the camera go (later calls do nothing until init()).
 */
public class FlashLightManager {
    private final CameraManager cameraManager;
    private String cameraId;

    public FlashLightManager(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    public void init() {
        cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            RxLogTool.e("camera: " + e);
        }
    }

    public boolean isSupportFlash() {
        return cameraId != null;
    }

    public void turnOn() {
        setTorch(true);
    }

    public void turnOff() {
        setTorch(false);
    }

    public void onClose() {
        setTorch(false);
        cameraId = null;
    }

    private void setTorch(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            RxLogTool.e("torch: " + e);
        }
    }
}
