/*
 * Describes one preload attempt: a numeric id, the widget instance being loaded, and the screen
 * context passed along with it.
 */
package com.torletor.platform.cms.constructor.host.preload

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

data class CmsWidgetPreloadRequest(
    val id: Long,
    val widgetInstanceId: CmsWidgetInstanceId,
    val screenContext: CmsScreenContext,
)
