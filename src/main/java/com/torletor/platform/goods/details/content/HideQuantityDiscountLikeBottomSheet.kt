/*
 * Sends the one effect that closes the quantity-discount sheet through the supplied effect
 * callback.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal fun hideQuantityDiscountLikeBottomSheet(effect: (GoodsDetailsEffect) -> Unit) {
    effect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet)
}
