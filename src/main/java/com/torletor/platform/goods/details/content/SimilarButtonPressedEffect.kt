/*
 * Handles the similar button. It always reports the press first, then opens one full list of
 * items.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class SimilarButtonPressedEffect(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val state: GoodsDetailsViewState
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsDetailsEffect.SimilarButtonPressed)
        val relatedGoodsViewState = state.goodsViewState.relatedGoodsViewsState
        // The related goods list opens with its header when it is visible. Otherwise the also-buy
        // list opens, using the also-buy header as the app bar text.
        if (relatedGoodsViewState.isVisible) {
            onEffect(GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods(headerText = relatedGoodsViewState.headerText))
        } else {
            onEffect(GoodsDetailsEffect.AlsoBuyGoods.GoToAllAlsoBuyGoods(appBarText = state.goodsViewState.alsoBuyGoodsViewState.headerText))
        }
    }
}
