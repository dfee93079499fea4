/*
 * Adapts the generic delivery-change-with-lifecycle middleware to the card home store. By default
 * it picks Lifecycle.Changed effects out of the effect stream, reads their lifecycle state, and
 * allows initial-value updates in every state. These three functions go to the base adapter. When
 * the base reports a delivery type change, the override turns it into store effects.
 */
package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Default filter and select react to Lifecycle.Changed effects through their lifecycleState;
 * by default every state allows updating the initial values.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filter: (Flow<CardHomeStore.Effect>) -> Flow<CardHomeStore.Effect.Lifecycle.Changed> = {
        it.filterIsInstance()
    },
    select: (CardHomeStore.Effect.Lifecycle.Changed) -> LifecycleState = { it.lifecycleState },
    allowUpdateInitValues: (CardHomeStore.State) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        CardHomeStore.Effect,
        CardHomeStore.State,
        CardHomeStore.Effect.Lifecycle.Changed
        >(
    filter,
    select,
    allowUpdateInitValues
) {
    // isCurrent and state are not read here, so every reported change emits the same two effects.
    override suspend fun FlowCollector<CardHomeStore.Effect>.onDeliveryTypeChanged(
        type: DeliveryType,
        isCurrent: Boolean,
        state: CardHomeStore.State
    ) {
        // The environment-change tag makes RefreshAllMiddleware skip Places.Refresh for this
        // refresh.
        emit(
            CardHomeStore.Effect.RefreshAll(
                refreshType =
                CardHomeStore.State.RefreshType.IS_AFTER_ENVIRONMENT_CHANGE
            )
        )
        emit(CardHomeStore.Effect.DeliveryTypeFetched(type))
    }
}
