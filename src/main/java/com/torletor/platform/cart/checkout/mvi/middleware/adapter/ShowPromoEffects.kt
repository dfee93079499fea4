/*
 * Produces one effect that opens the promo bottom sheet, showing requestdError as its error. The
 * state and the nullable threatError are not used.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class ShowPromoEffects : (CheckoutState, String, String?) -> List<CheckoutEffect> {

    override fun invoke(state: CheckoutState, requestdError: String, threatError: String?): List<CheckoutEffect> {
        return listOf(
            CheckoutEffect.BottomSheet.ShowPromo(
                error = requestdError,
            )
        )
    }
}
