package com.torletor.platform.loyalty.categories.mvi.middleware

import androidx.lifecycle.Lifecycle
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts the categories effects to the shared delivery middleware. The two lifecycle mappers
 * default to this package's filters, and the caller must supply how delivery events are extracted.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    toLifecycleChangedEvent: (Flow<CategoriesEffect>) -> Flow<Any> = ToLifecycleChangedFlow(),
    toLifecycleEvent: (CategoriesEffect.LifecycleChanged) -> Lifecycle.State? = ToLifecycleState(),
    toDeliveryChangedEvent: (CategoriesEffect) -> Any?
) :
    OnDeliveryChangedWithLifecycleMiddleware.Adapter<
        CategoriesEffect,
        CategoriesState,
        CategoriesEffect.LifecycleChanged>(
        toLifecycleChangedEvent,
        toLifecycleEvent,
        toDeliveryChangedEvent
    ) {

    override suspend fun onDeliveryTypeChanged(
        collector: FlowCollector<CategoriesEffect>,
        deliveryType: DeliveryType,
        isDismissed: Boolean,
        state: CategoriesState
    ) {
        // The reaction ignores deliveryType, isDismissed and state: every delivery change emits
        // one FetchCategories.
        collector.emit(CategoriesEffect.FetchCategories)
    }
}
