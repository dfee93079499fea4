/*
 * Adapts the shared delivery-change-with-lifecycle middleware to the action detail screen's effect
 * and state types. By default, the constructor narrows the effect stream to lifecycle-change
 * effects and accepts every state. The caller must supply the mapping from such an effect to a
 * LifecycleState. When the base adapter reports a delivery type change, the override answers with
 * two effects on the same collector.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter @JvmOverloads constructor(
    filter: (Flow<ActionDetailEffect>) -> Flow<ActionDetailEffect.OnLifecycleChanged> = { flow ->
        flow.filterIsInstance<ActionDetailEffect.OnLifecycleChanged>()
    },
    lifecycleHandler: (ActionDetailEffect.OnLifecycleChanged) -> LifecycleState,
    stateHandler: (ActionDetailState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<ActionDetailEffect, ActionDetailState, ActionDetailEffect.OnLifecycleChanged>(
    filter, lifecycleHandler, stateHandler
) {

    override suspend fun FlowCollector<ActionDetailEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        forceRequest: Boolean,
        state: ActionDetailState
    ) {
        // Emitted before the first-page request, so collectors receive the new delivery type ahead
        // of the request that reloads the items.
        emit(ActionDetailEffect.DeliveryTypeFetched(type))
        emit(ActionDetailEffect.Items.FirstPage.Request)
    }
}
