/*
 * Reports the end of a favorites toggle animation, passing the goods id and favorites flag from
 * the caller straight into the effect.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartRowFavoritesAnimationEnded(private val onEffect: (CartFinishEffect) -> Unit): (String, Boolean) -> Unit {
	override fun invoke(goodsId: String, isFavorites: Boolean) {
		onEffect(CartFinishEffect.ToggleFavorites.ToggleAnimationEnded(goodsId, isFavorites))
	}
}
