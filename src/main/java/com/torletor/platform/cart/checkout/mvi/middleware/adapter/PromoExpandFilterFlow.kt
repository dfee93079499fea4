/*
 * Flow wrapper that filters a checkout effect source through PromoExpandFilterCollector, so
 * collectors receive only expand-click promo effects.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PromoExpandFilterFlow(
    private val source: Flow<CheckoutEffect>,
) : Flow<CheckoutEffect> {

    /**
     * Each collect call starts its own collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<CheckoutEffect>) {
        source.collect(PromoExpandFilterCollector(collector))
    }
}
