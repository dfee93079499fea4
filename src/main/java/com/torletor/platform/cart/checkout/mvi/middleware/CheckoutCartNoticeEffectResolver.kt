/*
 * Turns cart notices into the checkout effect that announces a changed cart, and picks which
 * variant to show from what triggered the cart load.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.isCartExceptionValidate

fun CartNotices.toCheckoutCartNoticeEffect(
    loadCartSource: CheckoutEffect.LoadCartSource?
): CheckoutEffect.CartChanged? {
    // A null notice list counts as no exception, and validation notices whose exception class
    // mentions PickupOrderAdultPositionException never trigger the effect.
    val hasCartException = cartNoticeList
        ?.any { notice ->
            notice.isCartExceptionValidate() &&
                !notice.exceptionClass.contains("PickupOrderAdultPositionException")
        }
        ?: false
    if (!hasCartException) return null

    // TIME yields ShownByTime, and any other source, null included, yields ShowByAddressChanged.
    return when (loadCartSource) {
        CheckoutEffect.LoadCartSource.TIME -> CheckoutEffect.CartChanged.ShownByTime
        else -> CheckoutEffect.CartChanged.ShowByAddressChanged
    }
}
