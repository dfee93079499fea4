/*
 * Stores a widget instance id and its GoodsWidgetEntry so that GoodsWidget can later be shown as a
 * composable with no arguments.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetEntry

// Re-runs GoodsWidget for the given widget when its scope recomposes.
private class GoodsWidgetScreenLambda(
    private val id: CmsWidgetInstanceId,
    private val entry: GoodsWidgetEntry
) {

    @Composable
    operator fun invoke() {
        // The named arguments select the id-and-entry GoodsWidget call rather than the one taking
        // a view model and renderers.
        GoodsWidget(
            id = id,
            entry = entry
        )
    }
}
