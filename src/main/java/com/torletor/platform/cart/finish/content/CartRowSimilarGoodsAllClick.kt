/*
 * Sends the same similar-goods navigation effect as the out-of-stock check, but as a one-string
 * callback.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowSimilarGoodsAllClick(private val onEffect: (CartFinishEffect) -> Unit,private val data: HorizontalProductPreviewData,private val text: String) : (String) -> Unit {
	override fun invoke(it: String) {
		// The captured text is sent, not the argument.
		onEffect(CartFinishEffect.Navigation.SimilarGoodsAll(data.goodsId, text))
	}
}
