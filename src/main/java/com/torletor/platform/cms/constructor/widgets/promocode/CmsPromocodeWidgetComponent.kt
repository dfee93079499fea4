/*
 * Declares the factory for building one promocode widget component per widget instance and screen
 * context.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.`DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl`

interface CmsPromocodeWidgetComponent {

    interface Factory {
        /**
         * Returns the concrete
         * `DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl` type, not an
         * interface, so callers depend on that class directly.
         */
        fun create(
            widgetInstanceId: CmsWidgetInstanceId,
            screenContextProvider: CmsScreenContextProvider
        ): `DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl`
    }
}
