/*
 * Sends one analytics Shown effect through onEffect. The effect carries the recommendation id of
 * the base view state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect

/**
 * Reports that the recommendations were shown.
 */
class CartRecommendationsWidgetContentLambda5(
    private val onEffect: Function1<CartRecommendationsSpecificEffect, Unit>,
    private val state: CartRecommendationsWidgetContentViewState,
) : Function0<Unit> {
    override fun invoke() {
        // The recommendation id is read from state each time the function is invoked, so the
        // effect reflects the state object held at that moment.
        onEffect(
            CartRecommendationsSpecificEffect.Analytics.Shown(
                state.baseViewState.recommendationId,
            ),
        )
    }
}
