package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Lifecycle effects and their event default to OnLifecycleChanged, so only the delivery filter has
 * to be supplied.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filterLifecycleEffects: (Flow<ProductForStampsEffect>) -> Flow<ProductForStampsEffect.OnLifecycleChanged> =
        { effects -> effects.filterIsInstance<ProductForStampsEffect.OnLifecycleChanged>() },
    getLifecycle: (ProductForStampsEffect.OnLifecycleChanged) -> Lifecycle.Event = { effect -> effect.lifecycle },
    isDelivery: (Flow<ProductForStampsEffect>) -> Flow<ProductForStampsEffect>
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<ProductForStampsEffect, ProductForStampsState, ProductForStampsEffect.OnLifecycleChanged>(
    filterLifecycleEffects,
    getLifecycle,
    isDelivery
) {

    override suspend fun onDeliveryTypeChanged(
        collector: FlowCollector<ProductForStampsEffect>,
        deliveryType: DeliveryType,
        isDeliveryTransport: Boolean,
        state: ProductForStampsState
    ) {
        // The new delivery type is emitted before LoadStampsData, so whatever handles the reload
        // receives DeliveryTypeFetched first.
        collector.emit(ProductForStampsEffect.DeliveryTypeFetched(deliveryType))
        collector.emit(ProductForStampsEffect.LoadStampsData)
    }
}
