package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Defaults take lifecycle changes from OnLifecycleChanged effects and read their state; only the
 * delivery selector must be given.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    lifecycleChanges: (Flow<GoodsCategoriesEffect>) -> Flow<GoodsCategoriesEffect.OnLifecycleChanged> = { actions ->
        actions.filterIsInstance<GoodsCategoriesEffect.OnLifecycleChanged>()
    },
    lifecycleState: (GoodsCategoriesEffect.OnLifecycleChanged) -> Lifecycle.State = { effect ->
        effect.lifecycleState
    },
    selectedDelivery: (GoodsCategoriesState) -> DeliveryType
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        GoodsCategoriesEffect, GoodsCategoriesState, GoodsCategoriesEffect.OnLifecycleChanged>(
    lifecycleChanges,
    lifecycleState,
    selectedDelivery
) {
    // `selected` and `state` are ignored, so every call saves and reloads.
    override suspend fun FlowCollector<GoodsCategoriesEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        selected: Boolean,
        state: GoodsCategoriesState
    ) {
        // Emitted before LoadCategories, so collectors receive the new params first.
        emit(GoodsCategoriesEffect.SaveMissionParams(type))
        emit(GoodsCategoriesEffect.LoadCategories)
    }
}
