/*
 * Narrows a stream of checkout effects to interval load results, forwarding those downstream and
 * skipping every other effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

import kotlinx.coroutines.flow.FlowCollector

internal class InstanceCollector(
    private val downstream:FlowCollector<CheckoutEffect>
) : FlowCollector<CheckoutEffect> {
    /**
     * The as? cast yields null for other effect types, so they are dropped without raising an
     * error.
     */
    override suspend fun emit(value: CheckoutEffect) {
        (value as? CheckoutEffect.LoadResult.Interval)
            ?.let{ downstream.emit(it) }
    }

}
