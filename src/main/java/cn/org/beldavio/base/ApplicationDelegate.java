package cn.org.beldavio.base;

/**
 * A part of the app that takes part in the Application's life: BaseApplication creates each delegate and
 * forwards these callbacks to it.
 */
public interface ApplicationDelegate {

    void onCreate(BaseApplication application);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
