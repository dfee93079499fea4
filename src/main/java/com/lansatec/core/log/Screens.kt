/*
 * Closed set of screen contexts passed to LentaLogger; only the checkout variant also carries a
 * source.
 */
package com.lansatec.core.log

sealed class Screens {
    data class CheckoutScreen(
        val receivingMethod: String,
        val cartId: String?,
        val buyerId: String?,
        val source: String?
    ) : Screens()

    data class CartFinishScreen(
        val receivingMethod: String,
        val cartId: String?,
        val buyerId: String?
    ) : Screens()
}
