package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default only LifecycleChanged effects are observed, and their lifecycle is read. The caller
 * must always supply selectState.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filterLifecycle: (Flow<AppDiscoveryClubEffect>) -> Flow<AppDiscoveryClubEffect.LifecycleChanged> = { it.filterIsInstance() },
    selectLifecycle: (AppDiscoveryClubEffect.LifecycleChanged) -> AppDiscoveryClubEffect.Lifecycle? = { it.lifecycle },
    selectState: (AppDiscoveryClubState) -> AppDiscoveryClubState
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<AppDiscoveryClubEffect, AppDiscoveryClubState, AppDiscoveryClubEffect.LifecycleChanged>(
    filterLifecycle,
    selectLifecycle,
    selectState
) {
    override suspend fun onDeliveryTypeChanged(
        collector: FlowCollector<AppDiscoveryClubEffect>,
        deliveryType: DeliveryType,
        fetchDeliveryType: Boolean,
        state: AppDiscoveryClubState
    ) {
        // The fetched delivery type is emitted before the widget update, so it reaches the flow
        // first.
        collector.emit(AppDiscoveryClubEffect.DeliveryTypeFetched(deliveryType))
        collector.emit(AppDiscoveryClubEffect.Widgets.Common.UpdateWhenDeliveryTypeChanges)
    }
}
