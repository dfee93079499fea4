/*
 * Turns map tab-change effects into a possible store-loading effect plus an analytics event. Each
 * TabChanged effect reads the current state once, may emit GetStores, then reports the chosen
 * delivery type. Via flatMapLatest, a newer tab change cancels work still pending for the previous
 * one.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TabChangeMiddleware(
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * The catch sits on each inner flow, so an error is logged and only that one tab change is
     * dropped; the outer effects stream keeps running.
     */
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> =
        effects
            .filterIsInstance<SelectOnMapEffect.Stores.TabChanged>()
            .flatMapLatest { effect ->
                flow {
                    // first() takes one state snapshot and stops collecting; if states has not
                    // emitted yet, this waits until it does or a newer tab change cancels it.
                    val state = states.first()
                    // Tab index 1 is pickup: load stores if none are loaded yet
                    if (effect.selectedIndex == 1 && state.storesState.stores.isEmpty())
                        emit(SelectOnMapEffect.Stores.GetStores)
                    // Every index other than 1, such as 0 or 2, counts as delivery.
                    val t = if (effect.selectedIndex == 1) DeliveryType.pickup
                    else DeliveryType.delivery
                    // Runs after any GetStores emission, even when stores were already loaded.
                    receiveMethodAnalytics.onMissionChanged(t.name, DeliverySource.MAP)
                }.catch { e ->
                    logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                }
            }.flowOn(dispatchers.default)
}
