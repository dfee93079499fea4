/*
 * Maps an increase tap on a cart row to an Increase goods operation started with a stamps check,
 * for the goods id in the captured row data.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowIncreaseClick(private val data: HorizontalProductPreviewData,private val onEffect: (CartFinishEffect) -> Unit): () -> Unit {
	override fun invoke() {
		onEffect(CartFinishEffect.CartGoodsOperation.StartWithStampsCheck(data.goodsId, GoodsOperationUtils.Operation.Increase))
	}
}
