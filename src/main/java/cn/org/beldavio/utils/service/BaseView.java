package cn.org.beldavio.utils.service;

/**
 * Callbacks a screen implements for the start, end and failure of a load.
 */
public interface BaseView {

    /**
     * 开始刷新
     *
     * @param thingId
     */
    void loadStart(int thingId);

    /**
     * 加载完成接口
     */
    void loadIviewComplete();

    /**
     * 获取失败
     *
     * @param error 获取到的失败信息
     */
    void loadFailure(String error);

}
