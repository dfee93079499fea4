/*
 * Adapts the cart recommendations composable to the goods widget content-renderer contract, typed
 * to the cart recommendations specific effect and view state. Content passes its widget id, view
 * state, product callbacks and all three effect handlers straight through, so every reaction to
 * user events stays with whoever supplies those lambdas.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations.CartRecommendationsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations.CartRecommendationsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect

/**
 * Declared as an object holding no state, so one instance serves every widget rendered with it.
 */
object CartRecommendationsContentRenderer : GoodsWidgetContentRenderer<CartRecommendationsSpecificEffect, CartRecommendationsWidgetContentViewState> {

    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: CartRecommendationsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onSpecificEffect: (CartRecommendationsSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit
    ) {
        // The navigation handler is handed over under the name onNavigation; every other argument
        // keeps its name.
        CartRecommendationsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onSpecificEffect = onSpecificEffect,
            onSharedEffect = onSharedEffect,
            onNavigation = onNavigationEffect
        )
    }
}
