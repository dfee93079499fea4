/*
 * Adapts the shared delivery-change-with-lifecycle middleware to ZooClub. Three constructor
 * functions go to the base adapter, and the override turns a delivery type change into ZooClub
 * effects.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.adapter

import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * By default the lifecycle stream is the effect stream filtered down to LifecycleChanged effects.
 */
class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    effectFlow: (Flow<ZooClubEffect>) -> Flow<ZooClubEffect.LifecycleChanged> = { flow ->
        flow.filterIsInstance<ZooClubEffect.LifecycleChanged>()
    },
    lifecycleState: (ZooClubEffect.LifecycleChanged) -> LifecycleState,
    allowUpdateInitValues: (ZooClubState) -> Boolean,
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<ZooClubEffect, ZooClubState, ZooClubEffect.LifecycleChanged>(
    effectFlow,
    lifecycleState,
    allowUpdateInitValues
) {
    override suspend fun FlowCollector<ZooClubEffect>.onDeliveryTypeChanged(
        type: DeliveryType,
        needShowCart: Boolean,
        state: ZooClubState
    ) {
        // Emits the new type before starting an initial data load tagged
        // AFTER_DELIVERY_TYPE_CHANGED, so the two effects always leave in this order.
        emit(ZooClubEffect.DeliveryTypeFetched(type))
        emit(ZooClubEffect.InitialDataLoad.Start(LoadingType.AFTER_DELIVERY_TYPE_CHANGED))
    }
}
