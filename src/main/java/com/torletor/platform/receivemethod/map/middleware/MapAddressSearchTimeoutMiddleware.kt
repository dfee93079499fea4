/*
 * Turns a started address lookup into a network error effect when the search request keeps running
 * for ten seconds, and logs analytics for that failure. Only GetAddress.Started effects drive it.
 * Each new Started effect replaces the previous watch through flatMapLatest, and a Started effect
 * with dadata suggestions enabled ends the watching.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.YandexError
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collectLatest

/**
 * The timeout is polled in ONE_SECOND steps, so 10_000 / 1_000 gives ten one-second waits before
 * the running flag is checked for the last time.
 */
private const val ADDRESS_SEARCH_TIMEOUT = 10_000L
private const val ONE_SECOND = 1_000L

internal class MapAddressSearchTimeoutMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val dispatchers: AppDispatchers
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect.GetAddress.Error> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect.GetAddress.Error> {
        return effects
            .filterIsInstance<SelectOnMapEffect.GetAddress.Started>()
            .flatMapLatest {
                if (it.dadataSuggestionsEnabled) {
                    emptyFlow()
                } else {
                    flow {
                        // collectLatest cancels the countdown whenever a new state arrives. The
                        // error can only fire if one state with a running search stays the latest
                        // for the full ten seconds.
                        states.collectLatest {
                            var timeout = ADDRESS_SEARCH_TIMEOUT
                            while (timeout > 0 && it.searchAddressRequestRunning) {
                                delay(ONE_SECOND)
                                timeout -= ONE_SECOND
                            }
                            // If the loop ended because the flag was false, nothing is emitted.
                            if (it.searchAddressRequestRunning) {
                                receiveMethodAnalytics.appYMapsRequestError(GeolocationProviderType.Geolocate)
                                receiveMethodAnalytics.unknownAddress()
                                emit(SelectOnMapEffect.GetAddress.Error(YandexError.Network))
                            }
                        }
                    }
                }
            }
            .flowOn(dispatchers.io)
    }
}
