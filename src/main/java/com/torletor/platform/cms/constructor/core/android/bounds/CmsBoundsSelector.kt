/*
 * Query passed to CmsBoundsRegistry.observeFirst; unlike CmsBoundsKey it names a widget type
 * rather than an instance.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.entity.WidgetType

data class CmsBoundsSelector(
    val widgetType: WidgetType,
    val anchorId: String,
    val renderMode: CmsWidgetRenderMode?
)
