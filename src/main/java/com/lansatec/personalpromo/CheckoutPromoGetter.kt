/*
 * Returns the promo field of a CheckoutState, widened to Any?, so callers must cast.
 */
package com.lansatec.personalpromo

import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class CheckoutPromoGetter : (CheckoutState) -> Any? {
    override fun invoke(checkout: CheckoutState): Any? {
        return checkout.promo
    }
}
