/*
 * Wraps a checkout effect flow so that each collector receives only its interval load results.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InstanceFlow(
    private val source: Flow<CheckoutEffect>
) : Flow<CheckoutEffect> {

    override suspend fun collect(collector: FlowCollector<CheckoutEffect>) {
        // Each collect call subscribes to the source again, wrapping the caller's collector in a
        // new InstanceCollector.
        source.collect(InstanceCollector(collector))
    }

}
