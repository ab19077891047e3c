/*
 * An ARouter provider interface whose implementers accept data of any type through IData.
 */
package cn.org.beldavio.common.CommonService;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface  IService extends IProvider {
    void IData(Object data);
}
