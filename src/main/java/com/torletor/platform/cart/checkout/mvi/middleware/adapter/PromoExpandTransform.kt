package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Precondition: value must be a CallPromoEffect wrapping an ExpandClick, or one of the casts
 * throws ClassCastException. It emits exactly one item.
 */
private suspend fun FlowCollector<PromoEffect.Composition.ExpandClick>.expandClick(
    value: CheckoutEffect,
) {
    emitAll(flowOf((value as CheckoutEffect.CallPromoEffect).promoEffect as PromoEffect.Composition.ExpandClick))
}
