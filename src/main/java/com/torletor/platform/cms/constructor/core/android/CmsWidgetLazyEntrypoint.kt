package com.torletor.platform.cms.constructor.core.android

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

/**
 * Точка входа для размещения виджета внутри [LazyListScope].
 */
interface CmsWidgetLazyEntrypoint {
    /**
     * Runs in the LazyListScope builder, outside composition, so it only declares list items.
     */
    fun LazyListScope.place(
        instanceId: CmsWidgetInstanceId,
        leading: @Composable () -> Unit,
        trailing: @Composable () -> Unit,
    )
}
