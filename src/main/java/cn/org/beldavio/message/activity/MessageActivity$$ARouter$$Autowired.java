package cn.org.beldavio.message.activity;

import cn.org.beldavio.common.CommonService.IService;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Assigns the routed service to iService when MessageActivity calls ARouter.inject. The field is
 * package-visible so this class can set it.
 */
public class MessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageActivity substitute = (MessageActivity)target;
    substitute.iService = (IService) ARouter.getInstance().build("/home/homefrag").navigation();
  }
}
