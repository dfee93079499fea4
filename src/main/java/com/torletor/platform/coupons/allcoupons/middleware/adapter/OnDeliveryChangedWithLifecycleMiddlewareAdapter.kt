package com.torletor.platform.coupons.allcoupons.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default the lifecycle comes from Lifecycle.Changed effects, so callers only have to supply
 * onDeliveryChanged.
 */
internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    onDeliveryFilter: (Flow<AllCouponsStore.Effect>) -> Flow<AllCouponsStore.Effect.Lifecycle.Changed> = { effects ->
        effects.filterIsInstance<AllCouponsStore.Effect.Lifecycle.Changed>()
    },
    onDeliveryLifecycle: (AllCouponsStore.Effect.Lifecycle.Changed) -> Lifecycle = { changed ->
        changed.lifecycle
    },
    onDeliveryChanged: (Lifecycle) -> Flow<DeliveryType>
) :
    OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        AllCouponsStore.Effect, AllCouponsStore.State, AllCouponsStore.Effect.Lifecycle.Changed
        >(
        onDeliveryFilter, onDeliveryLifecycle, onDeliveryChanged
    ) {

    // Every delivery type change is handled the same way, including the initial one.
    // isInitialDelivery and currentState are not read.
    override suspend fun onDeliveryTypeChanged(
        collector: FlowCollector<AllCouponsStore.Effect>,
        type: DeliveryType,
        isInitialDelivery: Boolean,
        currentState: AllCouponsStore.State
    ) {
        // Coupons are requested before the new type is reported, so collectors see GetCoupons
        // first.
        collector.emit(AllCouponsStore.Effect.Coupons.GetCoupons)
        collector.emit(AllCouponsStore.Effect.DeliveryTypeFetched(type))
    }
}
