/*
 * Adapts the goods-categories screen to a shared middleware that reacts to delivery-type changes
 * alongside lifecycle effects. The constructor lambdas tell the base class how to pick lifecycle
 * effects out of the stream and read their state. The override supplies the screen's own reaction.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default only OnLifecycleChanged effects pass the filter, and allowUpdateInitValues returns
 * true for every state.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    effectFilter: (Flow<GoodsCategoriesEffect>) -> Flow<GoodsCategoriesEffect.OnLifecycleChanged> = { effects ->
        effects.filterIsInstance<GoodsCategoriesEffect.OnLifecycleChanged>()
    },
    getLifecycleState: (GoodsCategoriesEffect.OnLifecycleChanged) -> LifecycleState = { effect ->
        effect.lifecycleState
    },
    allowUpdateInitValues: (GoodsCategoriesState) -> Boolean = { true }
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState, GoodsCategoriesEffect.OnLifecycleChanged>(
    effectFilter,
    getLifecycleState,
    allowUpdateInitValues
) {
    override suspend fun FlowCollector<GoodsCategoriesEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        selected: Boolean,
        state: GoodsCategoriesState
    ) {
        // Mission params are emitted before LoadCategories, so the reload comes after the new
        // delivery type is saved; selected and state are not used.
        emit(GoodsCategoriesEffect.SaveMissionParams(type))
        emit(GoodsCategoriesEffect.LoadCategories)
    }
}
