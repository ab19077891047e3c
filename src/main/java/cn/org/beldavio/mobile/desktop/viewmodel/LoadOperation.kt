package cn.org.beldavio.mobile.desktop.viewmodel

/**
 * 加载数据操作
 */
enum class LoadOperation {
    /**
     * 刷新数据
     */
    Refreshing,

    /**
     * 加载更多
     */
    LoadingMore
}
