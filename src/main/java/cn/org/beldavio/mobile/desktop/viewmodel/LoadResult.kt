/*
 * Describes one load outcome as a LoadStatus with optional data and an optional error. The raw
 * response and the LoadOperation are kept as mutable properties outside the primary constructor.
 * The companion factories set the status and pick which constructor applies.
 */
package cn.org.beldavio.mobile.desktop.viewmodel

import cn.org.beldavio.launcher.net.response.BaseResp

data class LoadResult<T>(val loadStatus: LoadStatus, val data: T?, val err: Throwable?) {

    /**
     * Because resp and loadOperation sit outside the primary constructor, the generated equals,
     * hashCode and toString ignore them. copy() resets them to null and Refreshing.
     */
    var resp: BaseResp<*>? = null
    /**
     * 这次加载的操作
     */
    var loadOperation: LoadOperation = LoadOperation.Refreshing

    constructor(loadStatus: LoadStatus, data: T?, err: Throwable?, loadOperation: LoadOperation) : this(
        loadStatus,
        data,
        err
    ) {
        this.loadOperation = loadOperation
    }

    /**
     * This constructor takes a raw response instead of data, so data is always null for results
     * built this way.
     */
    constructor(loadStatus: LoadStatus, resp: BaseResp<*>?, err: Throwable?, loadOperation: LoadOperation) : this(
        loadStatus,
        null,
        err
    ) {
        this.resp = resp
        this.loadOperation = loadOperation
    }

    companion object {
        fun <T> content(data: T?) =
            LoadResult<T>(LoadStatus.Content, data, null)

        fun <T> content(data: T?, loadOperation: LoadOperation) =
            LoadResult<T>(LoadStatus.Content, data, null, loadOperation)

        fun <T> error(data: T?, err: Throwable) =
            LoadResult<T>(LoadStatus.Error, data, err)

        /**
         * resp is not a T, so this call resolves to the BaseResp constructor and err stays null.
         * Callers must read resp to learn about the failure.
         */
        fun <T> error(resp: BaseResp<*>, loadOperation: LoadOperation) =
            LoadResult<T>(LoadStatus.Error, resp, null, loadOperation)

        fun <T> error(err: Throwable) =
            LoadResult<T>(LoadStatus.Error, null, err)

        fun <T> error(err: Throwable, loadOperation: LoadOperation) =
            LoadResult<T>(LoadStatus.Error, null, err, loadOperation)

        fun <T> empty(data: T?) =
            LoadResult<T>(LoadStatus.Empty, data, null)

        fun <T> empty() =
            LoadResult<T>(LoadStatus.Empty, null, null)

        fun <T> empty(loadOperation: LoadOperation) =
            LoadResult<T>(LoadStatus.Empty, null, null, loadOperation)

        fun <T> loading(data: T?) =
            LoadResult<T>(LoadStatus.Loading, data, null)

        fun <T> loading() =
            LoadResult<T>(LoadStatus.Loading, null, null)

        fun <T> loading(loadOperation: LoadOperation) =
            LoadResult<T>(LoadStatus.Loading, null, null, loadOperation)
    }
}
