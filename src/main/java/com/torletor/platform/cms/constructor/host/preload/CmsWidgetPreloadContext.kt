/*
 * Pairs a preload request with the widget content loaded for it.
 */
package com.torletor.platform.cms.constructor.host.preload

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsWidgetPreloadContext(
    val request: CmsWidgetPreloadRequest,
    val widget: CmsConstructorWidget,
)
