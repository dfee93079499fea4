/*
 * Passes only custom quantity click effects on to the wrapped downstream collector and drops every
 * other effect. The upstream stays suspended while the downstream handles each click.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import kotlinx.coroutines.flow.FlowCollector

class CustomQtyClickCollector(
    private val downstream: FlowCollector<FullScreenCouponsEffect.SkusEffect.CustomQtyClick>
) : FlowCollector<FullScreenCouponsEffect> {
    override suspend fun emit(value: FullScreenCouponsEffect) {
        if (value is FullScreenCouponsEffect.SkusEffect.CustomQtyClick) {
            downstream.emit(value)
        }
    }
}
