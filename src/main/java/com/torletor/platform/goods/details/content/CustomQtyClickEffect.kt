/*
 * Handles a click on the custom quantity option.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class CustomQtyClickEffect(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val state: GoodsDetailsViewState
) : () -> Unit {
    override fun invoke() {
        // The sheet is hidden first, so its hide effect always reaches onEffect before the custom
        // quantity click for this goods id.
        onEffect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet)
        onEffect(GoodsDetailsEffect.CustomQtyClick(state.goodsId))
    }
}
