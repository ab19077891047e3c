package cn.org.beldavio.utils.service;

/**
 * 网络数据加载类 服务器 本地
 */
public interface BaseLoadListener<T> {


    /**
     * 开始加载数据
     */
    void loadStart();

    /**
     * 完成加载
     */
    void loadComplete();

    /**
     * 获取服务器返回的成功数据
     *
     * @param character  服务器返回的数据
     */
    void loadSuccess(T character,T msg);

    /**
     * 获取服务器返回的失败数据
     *
     * @param error
     */
    void loadFailure(String error);
}
