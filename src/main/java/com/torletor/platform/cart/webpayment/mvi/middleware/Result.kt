/*
 * Bundles a payment effect with two flags named for finishing and going back.
 */
package com.torletor.platform.cart.webpayment.mvi.middleware

import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect

data class Result(
    val isShouldFinish: Boolean,
    val isShouldBack: Boolean,
    val effect: WebPaymentEffect
)
