/*
 * Binds the shared delivery-with-lifecycle middleware to the categories screen's effect and state
 * types. The three constructor functions go to the base Adapter. By default, effects are narrowed
 * to LifecycleChanged, each is mapped to its LifecycleState, and every state is accepted for
 * delivery changes.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The unchecked cast holds with the default, since LifecycleChangedFlow emits only
 * LifecycleChanged values; a custom toLifecycleChangedEvent must keep that rule.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    toLifecycleChangedEvent: (Flow<CategoriesEffect>) -> Flow<Any> = ToLifecycleChangedFlow(),
    toLifecycleEvent: (CategoriesEffect.LifecycleChanged) -> LifecycleState = ToLifecycleState(),
    toDeliveryChangedEvent: (CategoriesState) -> Boolean = { true }
) :
    OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        CategoriesEffect,
        CategoriesState,
        CategoriesEffect.LifecycleChanged>(
        { @Suppress("UNCHECKED_CAST") (toLifecycleChangedEvent(it) as Flow<CategoriesEffect.LifecycleChanged>) },
        toLifecycleEvent,
        toDeliveryChangedEvent
    ) {

    override suspend fun FlowCollector<CategoriesEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        isDismissed: Boolean,
        state: CategoriesState
    ) {
        // Delivery type, dismissal flag and state are ignored, so every reported change leads to
        // the same FetchCategories effect.
        emit(CategoriesEffect.FetchCategories)
    }
}
