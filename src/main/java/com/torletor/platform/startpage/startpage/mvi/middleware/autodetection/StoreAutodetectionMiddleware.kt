/*
 * Picks a pickup store automatically for an authorized user who has no saved addresses or stores,
 * and emits it as a SetDeliveryData effect. Each triggering effect reads one state snapshot,
 * checks the feature toggle, then asks the address service for a detected store. If none comes
 * back, it falls back to the nearest geolocated store or a configured default.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.autodetection

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.NearbyStoresState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Works as a middleware function: it gets the effect and state streams and returns extra effects;
 * defaultAutodetectionStoreId is the last fallback.
 */
class StoreAutodetectionMiddleware(
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val dispatchers: AppDispatchers,
    private val defaultAutodetectionStoreId: Int
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    /**
     * The opt-in is needed for flatMapLatest, which cancels an unfinished detection when a newer
     * triggering effect arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return actions
            .filter {
                // Only these three effects can start detection; all other effects are dropped.
                it is StartPageEffect.NearbyStores.Success ||
                        it is StartPageEffect.NearbyStores.Error ||
                        it is StartPageEffect.StoreAutodetectionRetry
            }
            .flatMapLatest { startAction ->
                flow {
                    // Takes just the current state once, so state changes during the network call
                    // are not seen.
                    val state = states.first()

                    // Ends without emitting when the toggle is off or the user is not authorized.
                    if (!togglesRepository.expAutoDetectionStoreForNewUser() || !state.isAuthorized) return@flow

                    val hasAddresses = state.addressState.let {
                        // True when there is any saved address, or when the store list is non-null
                        // and non-empty.
                        it.userAddresses.isNotEmpty() ||
                                !it.userStores.isNullOrEmpty()
                    }

                    // A retry for a user who already has addresses skips detection and only passes
                    // on its follow-up effect.
                    if (startAction is StartPageEffect.StoreAutodetectionRetry && hasAddresses) {
                        emit(startAction.afterNavigationEffect)
                        return@flow
                    }

                    // Existing addresses or an address setup still loading mean nothing is chosen.
                    if (hasAddresses || state.isAddressSetupLoading) {
                        return@flow
                    }

                    // A network error becomes null so the fallbacks below apply.
                    val autodetectionStoreId = when (val networkResult = addressesService.getStoreAutodetection()) {
                        is NetworkResult.Success -> networkResult.data.storeId
                        is NetworkResult.Error -> null
                    }

                    val successAction = startAction as? StartPageEffect.NearbyStores.Success
                    val nearbyStoresState = state.nearbyStoresState
                    val retryAction = startAction as? StartPageEffect.StoreAutodetectionRetry
                    val afterNavigationEffect = retryAction?.afterNavigationEffect

                    // Success carries fresh stores; Error or Retry reuse the ones in state.
                    val nearbyStores = successAction?.nearbyStores ?: nearbyStoresState.nearbyStores
                    val coordinatesReceived: NearbyStoresState.CoordinatesSource = successAction?.coordinatesSource
                        ?: nearbyStoresState.coordinatesSource

                    // Prefer the server-detected store, then the nearest store by geolocation, then the default one
                    val nearestStoreId = when {
                        autodetectionStoreId != null -> autodetectionStoreId
                        // Only a Success with GEO coordinates uses distance: stores at 1.2 and 0.4
                        // give the 0.4 one, and an empty list gives the default.
                        successAction != null && coordinatesReceived == NearbyStoresState.CoordinatesSource.GEO -> nearbyStores
                            .minByOrNull { it.distance }
                            ?.id ?: defaultAutodetectionStoreId
                        else -> defaultAutodetectionStoreId
                    }

                    // The follow-up effect is non-null only when a retry started this run.
                    emit(
                        StartPageEffect.SetDeliveryData(
                            afterNavigationEffect = afterNavigationEffect,
                            deliveryType = DeliveryType.pickup,
                            storeId = nearestStoreId,
                            autodetection = true
                        )
                    )
                }
            }
            .flowOn(dispatchers.io)
    }
}
