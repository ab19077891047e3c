/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: the
 * callback of a CommonRequest call, run on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
