/*
 * Composable function object that renders CartRecommendationsLoading and holds no state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.Composable

class CartRecommendationsLoadingLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CartRecommendationsLoading()
    }
}
