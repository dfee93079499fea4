/*
 * Holds the arguments of one CartRecommendationsVisibleItemsAnalyticsEffect call so that Compose
 * can run the effect again with a new composer. The item bounds map, the products, the cart flag
 * and onEffect are passed back exactly as captured.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

/**
 * Restarts [CartRecommendationsVisibleItemsAnalyticsEffect] on recomposition.
 */
class CartRecommendationsWidgetContentLambda9(
    private val visibleItems: Map<Int, Pair<Float, Float>>,
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val cartRecommendation: Boolean,
    private val onEffect: Function1<CartRecommendationsSpecificEffect, Unit>,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The caller's changed mask is kept here so that each restart can pass it back.
     */
    private val changedFlags = changed

    override fun invoke(composer: Composer, force: Int) {
        // OR-ing in 1 keeps the caller's flags and also sets the forced bit. For example, a mask
        // of 0b0110 becomes 0b0111.
        CartRecommendationsVisibleItemsAnalyticsEffect(
            visibleItems,
            products,
            cartRecommendation,
            onEffect,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
