/*
 * Holds one goods widget instance's id, view model, the renderers for its content and loading
 * states, and its title. It draws the widget from these fixed values each time Content is
 * composed.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class GoodsWidgetCall(
    private val id: CmsWidgetInstanceId,
    private val model: GoodsWidgetViewModel,
    private val contentRenderer: GoodsWidgetContentRenderer,
    private val loadingRenderer: GoodsWidgetLoadingRenderer,
    private val title: String,
) {

    @Composable
    fun Content() {
        GoodsWidget(
            id = id,
            model = model,
            contentRenderer = contentRenderer,
            loadingRenderer = loadingRenderer,
            title = title,
        )
    }
}
