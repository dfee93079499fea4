package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

/**
 * Точка входа для отрисовки виджета по [CmsWidgetInstanceId].
 */
interface CmsWidgetEntrypoint {
    /**
     * Marked composable, so it may be called only during composition.
     */
    @Composable
    fun Render(instanceId: CmsWidgetInstanceId)
}
