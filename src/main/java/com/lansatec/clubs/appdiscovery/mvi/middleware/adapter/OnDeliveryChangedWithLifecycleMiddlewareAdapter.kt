/*
 * Turns delivery-type changes, gated by screen lifecycle, into club discovery effects. The
 * constructor passes lifecycle filtering, lifecycle selection and the init-update check to the
 * base adapter. On each change it emits two effects in a fixed order. InputEffectFilter is a
 * standalone Flow that narrows effects to lifecycle changes.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default only LifecycleChanged effects pass and their lifecycle field is read. Callers must
 * always supply allowUpdateInitValues.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    filterLifecycle: (Flow<AppDiscoveryClubEffect>) -> Flow<AppDiscoveryClubEffect.LifecycleChanged> = { it.filterIsInstance() },
    selectLifecycle: (AppDiscoveryClubEffect.LifecycleChanged) -> LifecycleState = { it.lifecycle },
    allowUpdateInitValues: (AppDiscoveryClubState) -> Boolean
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<AppDiscoveryClubEffect, AppDiscoveryClubState, AppDiscoveryClubEffect.LifecycleChanged>(
    filterLifecycle,
    selectLifecycle,
    allowUpdateInitValues
) {
    // The fetchDeliveryType flag and the state are ignored. Downstream always receives
    // DeliveryTypeFetched before the widget update effect.
    override suspend fun FlowCollector<AppDiscoveryClubEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        fetchDeliveryType: Boolean,
        state: AppDiscoveryClubState
    ) {
        emit(AppDiscoveryClubEffect.DeliveryTypeFetched(deliveryType))
        emit(AppDiscoveryClubEffect.Widgets.Common.UpdateWhenDeliveryTypeChanges)
    }

    // Every collection of this flow collects upstream again and forwards only LifecycleChanged
    // effects.
    class InputEffectFilter(
        private val upstream: Flow<AppDiscoveryClubEffect>,
    ) : Flow<AppDiscoveryClubEffect.LifecycleChanged> {
        override suspend fun collect(collector: FlowCollector<AppDiscoveryClubEffect.LifecycleChanged>) {
            upstream.filterIsInstance<AppDiscoveryClubEffect.LifecycleChanged>().collect(collector)
        }
    }
}
