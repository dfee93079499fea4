/*
 * Maps a decrease tap on a cart row to a Decrease goods operation sent as StartWithStampsCheck,
 * the same effect type as the increase and add-to-cart taps.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowDecreaseClick(private val data: HorizontalProductPreviewData,private val onEffect: (CartFinishEffect) -> Unit): () -> Unit {
	override fun invoke() {
		onEffect(CartFinishEffect.CartGoodsOperation.StartWithStampsCheck(data.goodsId, GoodsOperationUtils.Operation.Decrease))
	}
}
