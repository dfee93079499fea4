/*
 * Turns each TryToUseDefaultStore effect into an automatic store selection on the map. Each
 * trigger waits briefly, reads one state snapshot, and acts only when the default-store state is
 * ready to decide and the screen is resumed. After a successful store fetch, it selects the store
 * nearest the user's location, or the store flagged as default when the location is unknown.
 */
package com.torletor.platform.receivemethod.map.middleware.stores

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.UseDefaultStoreSelectionEffect
import com.torletor.platform.receivemethod.map.UseDefaultStoreState
import com.torletor.platform.receivemethod.search.stores.distanceTo
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

private const val AUTO_SELECT_DELAY_MILLIS = 100L

class SelectDefaultStoreMiddleware : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<UseDefaultStoreSelectionEffect.TryToUseDefaultStore>()
            .flatMapLatest {
                flow {
                    delay(AUTO_SELECT_DELAY_MILLIS)
                    // first() reads only the current snapshot, so later state changes do not
                    // re-run this decision.
                    val state = states.first()
                    val defaultState = state.useDefaultStore
                    if (!defaultState.isReadyToDecision() ||
                        state.lifecycleState != LifecycleState.RESUMED
                    ) {
                        // Ending here emits nothing and leaves the feature unconsumed, so a later
                        // trigger can try again.
                        return@flow
                    }
                    val location = state.userActualLocation
                    // With a known user location pick the nearest store, otherwise fall back to the default one
                    if (defaultState.storesFetchResult == UseDefaultStoreState.FetchResult.SUCCESS &&
                        location != null &&
                        state.storesState.stores.isNotEmpty()
                    ) {
                        // Picks the smallest distance; with stores 2 and 5 away it takes the
                        // first, and ties keep the earlier store.
                        val store = state.storesState.stores
                            .minByOrNull {
                                distanceTo(
                                    location.latitude,
                                    location.longitude,
                                    it.store.lat,
                                    it.store.long
                                )
                            } ?: return@flow
                        // Analytics goes out first, then the map selection, then FeatureConsumed.
                        emit(SelectOnMapEffect.Analytics.SelectStore(store.store.id))
                        emit(SelectOnMapEffect.Map.SelectStore(store.store.id))
                        emit(UseDefaultStoreSelectionEffect.FeatureConsumed)
                    } else if (defaultState.storesFetchResult == UseDefaultStoreState.FetchResult.SUCCESS &&
                        state.storesState.stores.isNotEmpty()
                    ) {
                        // If no store is flagged as default, nothing is emitted and the feature
                        // stays unconsumed.
                        state.storesState.stores.firstOrNull { it.store.isDefaultStore }?.let {
                            emit(SelectOnMapEffect.Analytics.SelectStore(it.store.id))
                            emit(SelectOnMapEffect.Map.SelectStore(it.store.id))
                            emit(UseDefaultStoreSelectionEffect.FeatureConsumed)
                        }
                    }
                }
            }
    }
}
