/*
 * Plain input for building the checkout component; both the starting step and the promocode may be
 * absent.
 */
package com.torletor.platform.cart.checkout

data class CheckoutArguments(
    val initialStep: CheckoutStep?,
    val promocode: String?
)
