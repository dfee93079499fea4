/*
 * Connects a content renderer to the widget's view model. Composing Content draws the renderer
 * with the stored id, view state and product callbacks. It also passes the model's callback and
 * two effect lambdas that both end in the model's interactor: shared effects are first wrapped in
 * GoodsWidgetEffect.Shared, while widget effects pass through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class GoodsWidgetContentHost(
    private val renderer: GoodsWidgetContentRenderer,
    private val id: CmsWidgetInstanceId,
    private val viewState: GoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val model: GoodsWidgetViewModel,
) {

    @Composable
    fun Content() {
        renderer.Content(
            id = id,
            viewState = viewState,
            callbacks = callbacks,
            vmCallback = model.vmCallback(),
            onSharedEffect = { effect ->
                model.interactor.effect(GoodsWidgetEffect.Shared(effect))
            },
            onEffect = { effect ->
                model.interactor.effect(effect)
            },
        )
    }
}
