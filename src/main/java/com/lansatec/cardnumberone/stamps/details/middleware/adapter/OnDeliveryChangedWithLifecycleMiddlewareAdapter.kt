/*
 * Adapts the shared delivery-change middleware to the stamps product screen. It wires lifecycle
 * effects in and turns each delivery-type change into effects for this screen. The lifecycle
 * selectors have defaults, while the caller must pass allowUpdateInitValues.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filterLifecycleEffects: (Flow<ProductForStampsEffect>) -> Flow<ProductForStampsEffect.OnLifecycleChanged> =
        { effects -> effects.filterIsInstance<ProductForStampsEffect.OnLifecycleChanged>() },
    getLifecycle: (ProductForStampsEffect.OnLifecycleChanged) -> LifecycleState = { effect -> effect.lifecycle },
    allowUpdateInitValues: (ProductForStampsState) -> Boolean
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<ProductForStampsEffect, ProductForStampsState, ProductForStampsEffect.OnLifecycleChanged>(
    filterLifecycleEffects,
    getLifecycle,
    allowUpdateInitValues
) {

    // Emits two effects in a fixed order: the new delivery type first, then a request to reload
    // stamps data, so collectors see the type before the reload. isDeliveryTransport and state are
    // not read.
    override suspend fun FlowCollector<ProductForStampsEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        isDeliveryTransport: Boolean,
        state: ProductForStampsState
    ) {
        emit(ProductForStampsEffect.DeliveryTypeFetched(deliveryType))
        emit(ProductForStampsEffect.LoadStampsData)
    }
}
