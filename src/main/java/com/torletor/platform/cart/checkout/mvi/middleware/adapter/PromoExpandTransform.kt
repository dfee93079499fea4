/*
 * Turns the checkout effect stream into a stream of expand clicks. PromoExpandFilterFlow removes
 * every other effect, then each remaining one is unwrapped to its ExpandClick.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

private suspend fun FlowCollector<PromoEffect.Composition.ExpandClick>.expandClick(
    value: CheckoutEffect,
) {
    // Both casts hold only because the upstream filter admits just CallPromoEffect values carrying
    // ExpandClick; on any other value they would throw.
    emitAll(flowOf((value as CheckoutEffect.CallPromoEffect).promoEffect as PromoEffect.Composition.ExpandClick))
}

internal class PromoExpandTransform : (Flow<CheckoutEffect>) -> Flow<PromoEffect.Composition.ExpandClick> {
    /**
     * transformLatest cancels an unfinished block when a newer value arrives, and here each block
     * emits just one item.
     */
    override fun invoke(source: Flow<CheckoutEffect>): Flow<PromoEffect.Composition.ExpandClick> =
        PromoExpandFilterFlow(source).transformLatest { value -> expandClick(value) }
}
