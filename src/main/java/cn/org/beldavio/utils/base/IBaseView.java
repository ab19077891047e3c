package cn.org.beldavio.utils.base;

import cn.org.beldavio.utils.service.BaseView;

/**
 * A list screen's view: BaseView's load callbacks, plus the parsed result a view model hands over with a
 * tag that says what it is.
 */
public interface IBaseView extends BaseView {

    void intentMessage(Object data, String desc);
}
