package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Adapts the shared delivery-change middleware to full-screen coupons. By default only
 * OnLifecycleChanged effects count as lifecycle events; both delivery-type getters must be
 * supplied.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filterLifecycleEffects: (Flow<FullScreenCouponsEffect>) -> Flow<FullScreenCouponsEffect.OnLifecycleChanged> = {
        it.filterIsInstance<FullScreenCouponsEffect.OnLifecycleChanged>()
    },
    getDeliveryTypeFromState: FullScreenCouponsState.() -> DeliveryType?,
    getDeliveryTypeFromEffect: FullScreenCouponsEffect.DeliveryTypeFetched.() -> DeliveryType
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<FullScreenCouponsEffect, FullScreenCouponsState, FullScreenCouponsEffect.OnLifecycleChanged>(
    filterLifecycleEffects,
    getDeliveryTypeFromState,
    getDeliveryTypeFromEffect
) {
    override suspend fun onDeliveryTypeChanged(
        collector: FlowCollector<FullScreenCouponsEffect>,
        type: DeliveryType,
        isLifecycleChanged: Boolean,
        state: FullScreenCouponsState
    ) {
        // Emitted before the page request, so the new delivery type is dispatched ahead of the
        // reload.
        collector.emit(FullScreenCouponsEffect.DeliveryTypeFetched(type))
        // Every delivery change restarts the SKU list from the first page.
        collector.emit(FullScreenCouponsEffect.SkusEffect.FirstPage.Request)
    }
}
