/*
 * Declares the factory contract that builds one widget component from a widget instance id and the
 * screen context it is shown in.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.`DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetSubComponentImpl` as CmsStatusOfLatestOrdersWidgetSubComponentImpl

interface CmsStatusOfLatestOrdersWidgetComponent {
    interface Factory {
        /**
         * Returns the concrete sub-component implementation imported above rather than an
         * interface, so callers are tied to that type.
         */
        fun create(
            cmsWidgetInstanceId: CmsWidgetInstanceId,
            screenContext: CmsScreenContext,
        ): CmsStatusOfLatestOrdersWidgetSubComponentImpl
    }
}
