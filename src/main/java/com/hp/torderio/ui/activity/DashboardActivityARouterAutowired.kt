/*
 * Fills DashboardActivity.showAd from the intent's "showAd" boolean extra, keeping the field's
 * current value when the extra is missing; it runs from ARouter.getInstance().inject(this) in
 * onCreate.
 */
package com.hp.torderio.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `DashboardActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DashboardActivity
    substitute.showAd = substitute.intent.getBooleanExtra("showAd", substitute.showAd)
  }
}
