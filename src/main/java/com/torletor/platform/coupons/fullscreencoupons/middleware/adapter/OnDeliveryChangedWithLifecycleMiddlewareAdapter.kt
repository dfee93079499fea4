/*
 * Connects the shared delivery-change middleware to the full-screen coupons effect and state types
 * through three constructor functions, which pick lifecycle effects out of the effect stream, read
 * their lifecycle state and decide whether initial values may update. The base class calls the
 * hook below when it sees a delivery type change, and the hook answers by emitting two effects in
 * a fixed order.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Adapts the shared delivery-change middleware to full-screen coupons. By default only
 * OnLifecycleChanged effects count as lifecycle events, and initial values may always update.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filterLifecycleEffects: (Flow<FullScreenCouponsEffect>) -> Flow<FullScreenCouponsEffect.OnLifecycleChanged> = {
        it.filterIsInstance<FullScreenCouponsEffect.OnLifecycleChanged>()
    },
    getLifecycleState: (FullScreenCouponsEffect.OnLifecycleChanged) -> LifecycleState = { it.lifecycle },
    allowUpdateInitValues: (FullScreenCouponsState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<FullScreenCouponsEffect, FullScreenCouponsState, FullScreenCouponsEffect.OnLifecycleChanged>(
    filterLifecycleEffects,
    getLifecycleState,
    allowUpdateInitValues
) {
    // Runs as an extension on the middleware's collector, so each emit goes straight into the
    // effect flow the middleware returns.
    override suspend fun FlowCollector<FullScreenCouponsEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        lifecycleChanged: Boolean,
        state: FullScreenCouponsState
    ) {
        // Emitted first, so the new delivery type reaches the stream ahead of the page request.
        emit(FullScreenCouponsEffect.DeliveryTypeFetched(deliveryType))
        // Requests the first SKU page every time this hook runs.
        emit(FullScreenCouponsEffect.SkusEffect.FirstPage.Request)
    }
}
