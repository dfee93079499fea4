/*
 * Turns each DefineAddress effect into an inner flow that checks coordinates and zoom and reports
 * an address request to analytics. Any failure is logged, reported to analytics and emitted as
 * AddressFailed. Because of transformLatest, a newer effect cancels the work still running for an
 * older one. On success the inner flow emits nothing.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.entranceRegex
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the middleware function type, so the pipeline calls it with the effect and state
 * streams and merges the effects it returns.
 */
class DefineAddressMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val logger: LentaLogger,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> {
        return effects.filterIsInstance<SelectOnMapEffect.GetAddress.DefineAddress>()
            .transformLatest { effect ->
                emitAll(
                    flow {
                        // Declared before try so the catch block reports the error under the same
                        // provider as the request.
                        val provider = GeolocationProviderType.Geolocate
                        try {
                            // requireNotNull throws IllegalArgumentException with this message.
                            // The catch below turns it into AddressFailed, so the stream does not
                            // end.
                            val latLng = requireNotNull(effect.latLng) { "Coordinates must be not null" }
                            val zoom = requireNotNull(effect.zoom) { "Zoom must be not null" }

                            // Sent only after both null checks pass, so a missing coordinate or
                            // zoom gives an error event without a request event.
                            receiveMethodAnalytics.appDadataRequest(provider)
                            // The normalized entrance is computed but not used further.
                            entranceRegex.replace("", "").trim().take(5)
                        } catch (th: Throwable) {
                            // Every Throwable, including the null-check failures above, is logged
                            // for the GR team before the analytics error and the failure effect.
                            logger.logError(th, owningTeam = ErrorOwningTeam.GR)
                            receiveMethodAnalytics.appDadataRequestError(provider)
                            // Carries the original throwable to downstream consumers.
                            emit(SelectOnMapEffect.GetAddress.AddressFailed(th))
                        }
                    },
                )
            }
    }
}
