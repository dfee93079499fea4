/*
 * Answers whether the base view state has at least one product. An empty products list gives
 * false.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

class CartRecommendationsWidgetContentLambda4(
    private val state: CartRecommendationsWidgetContentViewState,
) : Function0<Boolean> {
    override fun invoke(): Boolean = state.baseViewState.products.isNotEmpty()
}
