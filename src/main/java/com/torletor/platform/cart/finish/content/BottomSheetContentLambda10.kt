/*
 * Handles the share-link press: each invoke sends the ShareLinkToSendCartPressed analytics effect
 * first, then the ShareLink effect, both through the same effect callback.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class BottomSheetContentLambda10(
    private val function: (CartFinishEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        val pressed = CartFinishEffect.Analytics.ShareLinkToSendCartPressed
        val function = function
        function.invoke(pressed)
        function.invoke(CartFinishEffect.ShareCart.ShareLink)
    }
}
