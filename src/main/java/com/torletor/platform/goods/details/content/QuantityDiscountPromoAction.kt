/*
 * Click action for one quantity-discount promo entry. It first sends the bottom-sheet press effect
 * with the entry's price text and discount. It then selects the quantity discount at the captured
 * index for the state's goods id.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.android.entity.PriceParts
import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class QuantityDiscountPromoAction(
    val index: Int,
    val data: QuantityDiscountPromoData,
    val state: QuantityDiscountPromoViewState,
    val onEffect: (Any) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEffect.invoke(
            GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.PressedQuantityDiscountLikeBottomSheet(
                data.priceParts.toPrice(),
                data.discount
            )
        )
        onEffect.invoke(GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(
            index,
            state.goodsId
        ))
    }

    /**
     * Joins the whole and fractional parts with a dot; for example, number 199 and fractional 90
     * give "199.90".
     */
    private fun PriceParts.toPrice(): String = "$number.$fractional"
}
