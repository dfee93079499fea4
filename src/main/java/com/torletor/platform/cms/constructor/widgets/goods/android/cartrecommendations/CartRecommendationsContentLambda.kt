/*
 * Composable function object that captures the widget's content state, instance id, callbacks,
 * effect handlers and grid bounds, and on invocation renders CartRecommendationsContent with them
 * unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class CartRecommendationsContentLambda(
    private val state: CartRecommendationsWidgetContentViewState,
    private val id: CmsWidgetInstanceId,
    private val callbacks: GoodsProductCallbacks,
    private val onEffect: (GoodsWidgetEffect) -> Unit,
    private val function: (Any?, Any?, Any?) -> Unit,
    private val onScroll: (GoodsWidgetEffect) -> Unit,
    private val bounds: VerticalGoodsGridBounds,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The three-argument function field is handed over as bindWidgetHandle, while onEffect and
        // onScroll stay separate handlers even though both take a GoodsWidgetEffect.
        CartRecommendationsContent(
            state = state,
            id = id,
            callbacks = callbacks,
            onEffect = onEffect,
            bindWidgetHandle = function,
            onScroll = onScroll,
            bounds = bounds,
        )
    }
}
