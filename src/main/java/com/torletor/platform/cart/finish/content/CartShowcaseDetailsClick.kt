/*
 * Turns a product id into a showcase-details navigation effect, passing the id through unchecked,
 * empty strings included.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartShowcaseDetailsClick(
    private val onEffect: (CartFinishEffect) -> Unit,
) {

    operator fun invoke(productId: String) {
        onEffect(CartFinishEffect.Navigation.CartShowcaseDetails(productId))
    }
}
