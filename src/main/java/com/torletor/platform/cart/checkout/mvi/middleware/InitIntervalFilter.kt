package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the interval results that were loaded on init.
internal class InitIntervalFilter(
        private val source: InstanceFlow
) : Flow<CheckoutEffect.LoadResult.Interval> {
    override suspend fun collect(collector: FlowCollector<CheckoutEffect.LoadResult.Interval>) {
        // InstanceFlow passes on only Interval effects, which lets InitIntervalCollector cast them
        // without checking.
        source.collect(InitIntervalCollector(collector))
    }
}
