/*
 * Folds the start-page effect stream into a tracker and emits one StartPageShown analytic event
 * when receive-method data and a nearby-stores result (success or error) have both arrived, in
 * either order. Reset effects start a new cycle, so each cycle can report once. The actions flow
 * is never read.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

class StartPageAnalyticsTriggerMiddleware :
    (Flow<StartPageEffect>, Flow<*>) -> Flow<StartPageEffect.Analytic.StartPageShown> {

    /**
     * emitted blocks a second event within a cycle, while pendingEmit is true only on the single
     * fold step that reached readiness.
     */
    private data class Tracker(
        val receiveMethodsFetched: Boolean = false,
        val nearbyStoresFinished: Boolean = false,
        val hasSavedData: Boolean = false,
        val emitted: Boolean = false,
        val pendingEmit: Boolean = false,
        val isDeliveryAvailable: Boolean = true,
        val receiveMethodZones: List<ReceiveMethodZone> = emptyList()
    )

    // Schedules a single emission once both receive methods and nearby stores have finished loading.
    private fun Tracker.markReadyIfNeeded(): Tracker {
        /**
         * For example, NearbyStores.Error followed by Fetched becomes ready on the Fetched step; a
         * later Fetched finds emitted already true and returns unchanged.
         */
        val ready = receiveMethodsFetched && nearbyStoresFinished && !emitted
        return if (ready) copy(emitted = true, pendingEmit = true) else this
    }

    @Suppress("ComplexMethod")
    override fun invoke(
        effects: Flow<StartPageEffect>,
        actions: Flow<*>
    ): Flow<StartPageEffect.Analytic.StartPageShown> = effects
        .runningFold(Tracker()) { acc, effect ->
            when (effect) {
                // These effects return a fresh Tracker, clearing every flag and zone and restoring
                // isDeliveryAvailable to true. Every other branch clears pendingEmit, so no later
                // step repeats the event.
                StartPageEffect.Initialize,
                StartPageEffect.Reload,
                StartPageEffect.ReceiveMethodsInfo.Get,
                is StartPageEffect.AuthStatusChanged -> Tracker()

                is StartPageEffect.ReceiveMethodsInfo.Fetched -> acc.copy(
                    receiveMethodsFetched = true,
                    hasSavedData = effect.deliveryModeResult.userStores.isNotEmpty() &&
                            effect.deliveryModeResult.userAddresses.isNotEmpty(),
                    pendingEmit = false,
                    isDeliveryAvailable = effect.deliveryModeResult.isDeliveryAvailable,
                    receiveMethodZones = effect.deliveryModeResult.zones.filterIsInstance<ReceiveMethodZone>()
                ).markReadyIfNeeded()

                is StartPageEffect.NearbyStores.Success,
                is StartPageEffect.NearbyStores.Error -> acc.copy(
                    nearbyStoresFinished = true,
                    pendingEmit = false
                ).markReadyIfNeeded()

                else -> acc.copy(pendingEmit = false)
            }
        }
        .filter { it.pendingEmit }
        .map {
            // runningFold first emits the initial Tracker, whose pendingEmit is false, so it never
            // reaches this map. The delivery flag and zones come from the cycle's latest Fetched
            // effect.
            StartPageEffect.Analytic.StartPageShown(
                it.isDeliveryAvailable,
                it.receiveMethodZones
            )
        }
}
