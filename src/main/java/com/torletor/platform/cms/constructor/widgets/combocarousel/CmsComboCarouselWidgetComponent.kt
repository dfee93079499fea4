/*
 * Declares a factory that builds a combo carousel widget subcomponent for one widget instance id
 * and screen context. The factory returns the concrete implementation class rather than an
 * interface.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.`DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentImpl`

interface CmsComboCarouselWidgetComponent {

    fun interface Factory {
        fun create(
            id: CmsWidgetInstanceId,
            screenContext: CmsScreenContext
        ): `DaggerCmsComboCarouselWidgetComponent$CmsComboCarouselWidgetSubComponentImpl`
    }
}
