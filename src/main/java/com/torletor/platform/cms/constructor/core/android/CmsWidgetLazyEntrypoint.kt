/*
 * Contract for adding a widget's items to a lazy list, with caller-supplied wrappers for
 * sticky-header and ordinary item content.
 */
package com.torletor.platform.cms.constructor.core.android

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

/**
 * Точка входа для размещения виджета внутри [LazyListScope].
 */
interface CmsWidgetLazyEntrypoint {
    /**
     * Not composable itself: it runs in the lazy list builder, and only the wrappers are
     * composable.
     */
    fun place(
        scope: LazyListScope,
        id: CmsWidgetInstanceId,
        stickyHeaderWrapper: @Composable (content: @Composable () -> Unit) -> Unit,
        itemWrapper: @Composable (content: @Composable () -> Unit) -> Unit,
    )
}
