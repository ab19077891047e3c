/*
 * Fills the routed field of a CallRecordsDetails target: inject casts the target and assigns
 * iService by building and navigating the ARouter path "/phone/phonebokkfrag". It looks up the
 * SerializationService first, and the activity must call inject before it uses iService.
 */
package cn.org.beldavio.speeddial.activity;

import cn.org.beldavio.common.CommonService.IService;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CallRecordsDetails$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CallRecordsDetails substitute = (CallRecordsDetails)target;
    substitute.iService = (IService) ARouter.getInstance().build("/phone/phonebokkfrag").navigation();
  }
}
