/*
 * Composable function object that renders CartRecommendationsEmptyContent with the modifier
 * captured at construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class EmptyContentLambda(
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CartRecommendationsEmptyContent(modifier)
    }
}
