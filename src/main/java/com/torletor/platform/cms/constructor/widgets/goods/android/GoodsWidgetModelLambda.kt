/*
 * Captures a widget instance id, a view model, the content and loading renderers and a title. Each
 * time it is invoked from composition, it replays them as arguments to GoodsWidget.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

// Re-runs GoodsWidget with its view model and renderers when its scope recomposes.
private class GoodsWidgetModelLambda(
    private val id: CmsWidgetInstanceId,
    private val model: GoodsWidgetViewModel,
    private val renderer: GoodsWidgetContentRenderer,
    private val loadingRenderer: GoodsWidgetLoadingRenderer,
    private val title: String
) {

    @Composable
    operator fun invoke() {
        // This call passes the model and both renderers directly, unlike the id-and-entry
        // GoodsWidget call in GoodsWidgetScreenLambda; the argument order must match that
        // signature.
        GoodsWidget(
            id,
            model,
            renderer,
            loadingRenderer,
            title
        )
    }
}
