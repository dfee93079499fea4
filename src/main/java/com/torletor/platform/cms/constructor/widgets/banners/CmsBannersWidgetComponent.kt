package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.banners.android.di.`DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentImpl`

/**
 * Builds the banners widget component for a single widget instance and its screen context
 * provider. The factory returns the concrete Dagger subcomponent implementation class, not an
 * interface.
 */
interface CmsBannersWidgetComponent {

    interface Factory {
        fun create(
            id: CmsWidgetInstanceId,
            provider: CmsScreenContextProvider
        ): `DaggerCmsBannersWidgetComponent$CmsBannersWidgetSubComponentImpl`
    }
}
