/*
 * Widget details that cmsTrackBounds reads from LocalCmsBoundsContext: the instance id scopes the
 * key and remaining fields are copied into each CmsBounds.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.WidgetType

data class CmsBoundsContext(
    val widgetInstanceId: CmsWidgetInstanceId,
    val widgetType: WidgetType,
    val relationId: Int?,
    val renderMode: CmsWidgetRenderMode
)
