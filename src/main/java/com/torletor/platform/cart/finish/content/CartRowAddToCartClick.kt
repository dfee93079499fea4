/*
 * Turns an add-to-cart tap on a cart row into a goods operation effect that starts with a stamps
 * check, keyed by the row's goods id.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowAddToCartClick(private val data: HorizontalProductPreviewData,private val onEffect: (CartFinishEffect) -> Unit): () -> Unit {
	override fun invoke() {
		// The AddToCart flag is true only when data.type is
		// HorizontalProductPreviewData.Type.Cart.Deleted; stampsPerItem also comes from the row
		// data.
		onEffect(
			CartFinishEffect.CartGoodsOperation.StartWithStampsCheck(
				data.goodsId, GoodsOperationUtils.Operation.AddToCart(data.stampsPerItem, data.type is HorizontalProductPreviewData.Type.Cart.Deleted)
			)
		)
	}
}
