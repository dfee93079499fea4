/*
 * Declares the factory contract for coupons widget components. Each component is built from a
 * widget instance id and a screen context provider, and the factory returns the concrete
 * subcomponent implementation class, imported here under an alias.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.`DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentImpl` as CmsCouponsWidgetSubComponentImpl

public interface CmsCouponsWidgetComponent {
  public interface Factory {
    public fun create(id: CmsWidgetInstanceId, contextProvider: CmsScreenContextProvider): CmsCouponsWidgetSubComponentImpl
  }
}
