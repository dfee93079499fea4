/*
 * Declares the factory contract for the banners-set widget. Callers pass a widget instance id and
 * a screen context provider. They get back the concrete subcomponent implementation rather than an
 * interface, and its long type name is imported under a shorter alias.
 */
package com.torletor.platform.cms.widgets.banners_set

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.banners_set.di.`DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetSubComponentImpl` as CmsBannersSetWidgetSubComponentImpl

interface CmsBannersSetWidgetComponent {

    interface Factory {
        fun create(
            widgetInstanceId: CmsWidgetInstanceId,
            screenContextProvider: CmsScreenContextProvider
        ): CmsBannersSetWidgetSubComponentImpl
    }
}
