package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selectors go unchanged to the base adapter, so callers choose which effects and lifecycle states
 * it sees.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    effectsSelector: (Flow<ForgottenItemsEffect>) -> Flow<ForgottenItemsEffect.LifecycleChanged>,
    lifecycleStateSelector: (ForgottenItemsEffect.LifecycleChanged) -> LifecycleState,
    stateSelector: (ForgottenItemsEffect.LifecycleChanged) -> ForgottenItemsState
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState, ForgottenItemsEffect.LifecycleChanged>(
    effectsSelector = effectsSelector,
    lifecycleStateSelector = lifecycleStateSelector,
    stateSelector = stateSelector
) {

    override suspend fun onDeliveryTypeChanged(
        collector: FlowCollector<ForgottenItemsEffect>,
        newDeliveryType: DeliveryType,
        isScanMethodChanged: Boolean,
        state: ForgottenItemsState
    ) {
        // The same effect is emitted for every delivery change, whatever isScanMethodChanged or
        // state hold. Reacting to it is left to whoever consumes DeliveryTypeFetched.
        collector.emit(ForgottenItemsEffect.DeliveryTypeFetched(newDeliveryType))
    }

}
