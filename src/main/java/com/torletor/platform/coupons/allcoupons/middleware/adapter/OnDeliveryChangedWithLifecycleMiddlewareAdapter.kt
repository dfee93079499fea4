/*
 * Connects the coupons store to the shared delivery-change middleware. The middleware gets the
 * lifecycle effects from the store's effect stream, reads their lifecycle state, and asks on every
 * state whether initial values may be updated. The adapter answers each delivery type change by
 * emitting a coupon reload request and then the new delivery type.
 */
package com.torletor.platform.coupons.allcoupons.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default only Lifecycle.Changed effects pass the filter, and the lifecycle comes straight from
 * each one. allowUpdateInitValues returns true for any state.
 */
internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    onDeliveryFilter: (Flow<AllCouponsStore.Effect>) -> Flow<AllCouponsStore.Effect.Lifecycle.Changed> = { effects ->
        effects.filterIsInstance<AllCouponsStore.Effect.Lifecycle.Changed>()
    },
    onDeliveryLifecycle: (AllCouponsStore.Effect.Lifecycle.Changed) -> LifecycleState = { changed ->
        changed.lifecycle
    },
    allowUpdateInitValues: (AllCouponsStore.State) -> Boolean = { true }
) :
    OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        AllCouponsStore.Effect, AllCouponsStore.State, AllCouponsStore.Effect.Lifecycle.Changed
        >(
        onDeliveryFilter, onDeliveryLifecycle, allowUpdateInitValues
    ) {

    // Every delivery type change is handled the same way, including the initial one.
    // lifecycleChanged and state are not read.
    override suspend fun FlowCollector<AllCouponsStore.Effect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        lifecycleChanged: Boolean,
        state: AllCouponsStore.State
    ) {
        // Both effects go through the same collector in this order, so for each change GetCoupons
        // is emitted before DeliveryTypeFetched.
        emit(AllCouponsStore.Effect.Coupons.GetCoupons)
        emit(AllCouponsStore.Effect.DeliveryTypeFetched(deliveryType))
    }
}
