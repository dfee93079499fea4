/*
 * Exposes an effect flow as a flow of custom quantity clicks. Each collect call starts a new
 * collection of the upstream, routed through a CustomQtyClickCollector that discards other
 * effects.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomQtyClickFilteredFlow(
    private val upstream: Flow<FullScreenCouponsEffect>
) : Flow<FullScreenCouponsEffect.SkusEffect.CustomQtyClick> {
    override suspend fun collect(collector: FlowCollector<FullScreenCouponsEffect.SkusEffect.CustomQtyClick>) {
        upstream.collect(CustomQtyClickCollector(collector))
    }
}
