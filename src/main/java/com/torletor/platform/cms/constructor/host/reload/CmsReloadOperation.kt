/*
 * Closed set of six reload operations. The widget-level ones carry the CmsWidgetInstanceId they
 * act on, while the others are data objects, so equality between them depends only on their type.
 */
package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

/**
 * A single store operation run when a page reload fires.
 */
sealed interface CmsReloadOperation {
    data object AdvanceContentGeneration : CmsReloadOperation

    data object InvalidateStructure : CmsReloadOperation

    data class MarkWidgetStale(val widgetInstanceId: CmsWidgetInstanceId) : CmsReloadOperation

    data object LoadStructure : CmsReloadOperation

    data class ResetWidgetToLoading(val widgetInstanceId: CmsWidgetInstanceId) : CmsReloadOperation

    data class HideWidget(val widgetInstanceId: CmsWidgetInstanceId) : CmsReloadOperation
}
