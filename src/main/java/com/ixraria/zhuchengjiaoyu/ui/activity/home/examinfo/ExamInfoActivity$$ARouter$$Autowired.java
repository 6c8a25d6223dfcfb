/*
 * Copies the launching Intent's "intentionId" long extra into ExamInfoActivity.intentionId when
 * ARouter injects the activity, and keeps the field's current value if the extra is absent.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.examinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExamInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExamInfoActivity substitute = (ExamInfoActivity)target;
    substitute.intentionId = substitute.getIntent().getLongExtra("intentionId", substitute.intentionId);
  }
}
