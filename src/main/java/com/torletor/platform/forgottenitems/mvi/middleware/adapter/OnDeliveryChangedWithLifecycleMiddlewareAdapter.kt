/*
 * Connects the forgotten-items screen to the shared delivery-change middleware. `LifecycleChanged`
 * effects are picked out of the effect stream and their lifecycle state is read. Each delivery
 * type reported back becomes a `DeliveryTypeFetched` effect. Every constructor lambda has a
 * default, so the adapter can be built with no arguments.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    effectFilter: (Flow<ForgottenItemsEffect>) -> Flow<ForgottenItemsEffect.LifecycleChanged> = { effects ->
        effects.filterIsInstance<ForgottenItemsEffect.LifecycleChanged>()
    },
    getLifecycleState: (ForgottenItemsEffect.LifecycleChanged) -> LifecycleState = { it.lifecycleState },
    allowUpdateInitValues: (ForgottenItemsState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState, ForgottenItemsEffect.LifecycleChanged>(
    effectFilter = effectFilter,
    getLifecycleState = getLifecycleState,
    allowUpdateInitValues = allowUpdateInitValues
) {

    // As an extension on `FlowCollector`, `emit` here pushes straight into the effect stream the
    // middleware collects.
    override suspend fun FlowCollector<ForgottenItemsEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        lifecycleChanged: Boolean,
        state: ForgottenItemsState
    ) {
        // The same effect is emitted for every delivery change, whatever lifecycleChanged or
        // state hold. Reacting to it is left to whoever consumes DeliveryTypeFetched.
        emit(ForgottenItemsEffect.DeliveryTypeFetched(deliveryType))
    }

}
