/*
 * Turns a favorites tap on a cart row into a ToggleFavorites.OnClick effect for that row's goods
 * id.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

internal class CartRowFavoritesClick(private val data: HorizontalProductPreviewData,private val onEffect: (CartFinishEffect) -> Unit): (String) -> Unit {
	override fun invoke(text: String) {
		// The id comes from the captured data; the text argument is not read.
		onEffect(CartFinishEffect.ToggleFavorites.OnClick(data.goodsId))
	}
}
