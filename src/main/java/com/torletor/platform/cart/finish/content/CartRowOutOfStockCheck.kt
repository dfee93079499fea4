/*
 * Sends a navigation effect to the full similar-goods list, using the row's goods id and the text
 * captured at construction.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowOutOfStockCheck(private val onEffect: (CartFinishEffect) -> Unit,private val data: HorizontalProductPreviewData,private val text: String): () -> Unit {
	override fun invoke() {
		onEffect(CartFinishEffect.Navigation.SimilarGoodsAll(data.goodsId, text))
	}
}
