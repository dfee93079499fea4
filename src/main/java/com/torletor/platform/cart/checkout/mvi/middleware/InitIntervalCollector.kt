/*
 * Forwards to the downstream collector only the interval load results whose isInit flag is set,
 * and drops the rest.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

import kotlinx.coroutines.flow.FlowCollector

internal class InitIntervalCollector(
    private val downstream: FlowCollector<CheckoutEffect.LoadResult.Interval>

): FlowCollector<CheckoutEffect>  {
    /**
     * The cast has no fallback, so upstream must pass only intervals; InitIntervalFilter ensures
     * this by reading from InstanceFlow.
     */
    override suspend fun emit(value: CheckoutEffect) {
        (value as CheckoutEffect.LoadResult.Interval)
            .takeIf { it.isInit }
            ?.let { downstream.emit(it) }
    }

}
