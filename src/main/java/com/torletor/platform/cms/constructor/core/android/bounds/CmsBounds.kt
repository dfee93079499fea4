/*
 * Snapshot of one tracked anchor's layout: cmsTrackBounds builds it from the widget's context and
 * its layout coordinates, then passes it to CmsBoundsRegistry.update.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.entity.WidgetType

data class CmsBounds(
    val key: CmsBoundsKey,
    val widgetType: WidgetType,
    val relationId: Int?,
    val renderMode: CmsWidgetRenderMode,
    val boundsInRoot: Rect,
    val boundsInWindow: Rect,
    val size: IntSize
)
