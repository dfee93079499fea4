/*
 * Maps a custom-quantity tap to a CustomQtyClick effect for the row's goods id.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowCustomQtyClick(private val data: HorizontalProductPreviewData,private val onEffect: (CartFinishEffect) -> Unit): (String) -> Unit {
	override fun invoke(text: String) {
		// The goods id comes from the captured data, not from the text argument.
		onEffect(CartFinishEffect.CustomQtyClick(data.goodsId))
	}
}
