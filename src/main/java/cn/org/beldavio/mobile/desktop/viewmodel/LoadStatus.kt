package cn.org.beldavio.mobile.desktop.viewmodel

/**
 * 加载数据状态
 */
enum class LoadStatus {
    /**
     * 加载中
     */
    Loading,

    /**
     * 已加载
     */
    Content,

    /**
     * 错误
     */
    Error,

    /**
     * 空
     */
    Empty
}
