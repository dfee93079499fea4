/*
 * Maps any error, whatever its type, to a single promo-cache clearing effect; the throwable itself
 * is never read.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

internal class ClearPromoCacheOnError : (Throwable) -> List<CheckoutEffect> {

    override fun invoke(error: Throwable): List<CheckoutEffect> {
        return listOf(CheckoutEffect.ClearPromoCache)
    }
}
