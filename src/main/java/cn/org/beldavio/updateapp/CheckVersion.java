/*
 * Request body for the version check: the installed build number, an app identifier and a device
 * type, which Gson turns into JSON when UpdateAppManager posts it.
 */
package cn.org.beldavio.updateapp;

public class CheckVersion {
    /**
     * Gson uses these field names as the JSON keys, so renaming a field changes what the server
     * receives.
     */
    private int appBuild;
    private String appIdentifier;
    private int deviceType;

    public CheckVersion(int appBuild, String appIdentifier, int deviceType) {
        this.appBuild = appBuild;
        this.appIdentifier = appIdentifier;
        this.deviceType = deviceType;
    }

    public int getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(int appBuild) {
        this.appBuild = appBuild;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
