/*
 * Wraps an upstream checkout effect flow and forwards only promo-effect calls whose inner effect
 * is a cancel start, dropping all other effects.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the effects that start a promocode cancellation.
internal class CancelStartFilter(private val upstream: Flow<CheckoutEffect>) : Flow<CheckoutEffect> {
    override suspend fun collect(collector: FlowCollector<CheckoutEffect>) {
        // Each collection of this flow starts a fresh collection of upstream, and effects pass
        // through in upstream order.
        upstream.collect { feature: CheckoutEffect ->
            if (feature is CheckoutEffect.CallPromoEffect &&
                feature.promoEffect is PromoEffect.Cancel.Start
            ) {
                // The effect is emitted unchanged, still typed as CheckoutEffect, so callers must
                // unwrap it themselves.
                collector.emit(feature)
            }
        }
    }
}
