/*
 * Wraps any exception as a promocode cancel error effect, returning it as the only item in a
 * one-element checkout effect list.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

internal class CancelErrorEffects : (Exception) -> List<CheckoutEffect> {
    override fun invoke(e: Exception): List<CheckoutEffect> {
        return listOf(CheckoutEffect.CallPromoEffect(PromoEffect.Cancel.Error(e)))
    }
}
