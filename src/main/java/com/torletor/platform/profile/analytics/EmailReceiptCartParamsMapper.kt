/*
 * Holds the five cart fields attached to email-receipt analytics events.
 */
package com.torletor.platform.profile.analytics

import com.torletor.platform.cart.CartCache

object EmailReceiptCartParamsMapper {

    @JvmStatic
    fun mapFromCart(cartCache: CartCache): EmailReceiptCartAnalyticsParams? {
        // Builds email-receipt analytics params from the current cart. It returns null when there
        // is no cart, or when the cart id, store title, market alias or delivery type is blank.
        val receivingMethod = cartCache.getCart()?.deliveryType.orEmpty()
        val cart = cartCache.getCart() ?: return null

        val cartId = cart.id.takeIf { it.isNotBlank() } ?: return null
        val hubName = cart.deliveryStoreTitle?.takeIf { it.isNotBlank() } ?: return null
        val mission = cart.deliveryStore?.market?.alias?.takeIf { it.isNotBlank() } ?: return null

        return EmailReceiptCartAnalyticsParams(
            hubName = hubName,
            receivingMethod = receivingMethod.takeIf { it.isNotBlank() } ?: return null,
            cartId = cartId,
            mission = mission,
            buyerId = cart.userId.toString(),
        )
    }
}
