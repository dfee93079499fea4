/*
 * Click handler that sends a Decrease operation with the stamps check for the current goods
 * through onEffect.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class DecreaseLambda(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function0<Unit> by {
    onEffect(
        GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
            operation = GoodsOperationUtils.Operation.Decrease
        )
    )
    /**
     * The count comes from the state captured at construction. Only when it is exactly 1 is the
     * quantity discount sheet also hidden, after the decrease request.
     */
    if (state.goodsViewState.localCount == 1) {
        onEffect(
            GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet
        )
    }
}
