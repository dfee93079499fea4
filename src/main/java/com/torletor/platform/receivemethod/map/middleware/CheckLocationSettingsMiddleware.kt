/*
 * Turns each location-settings check request into map effects: it queries the repository, reports
 * whether settings are on, and starts my-location tracking when they are. Errors fall back to the
 * default map position, and a resolvable settings problem also sends a dialog request, with its
 * pending intent, through the shared side-effect flow.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.location.LocationSettingsException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.LocationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

private const val TAG = "CheckLocationSettingsMiddleware"

internal class CheckLocationSettingsMiddleware(
    private val locationRepository: LocationRepository,
    private val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>,
    private val logger: LentaLogger,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * transformLatest cancels a check still in progress when a newer request arrives, so only the
     * latest request produces results.
     */
    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> = effects
        .filterIsInstance<SelectOnMapEffect.CheckLocationSettingsEnabled>()
        .transformLatest {
            emitAll(flow {
                try {
                    val enabled = locationRepository.isLocationSettingsEnabled()
                    emit(SelectOnMapEffect.LocationSettingsEnabled(enabled))
                    if (enabled) {
                        emit(SelectOnMapEffect.Map.MyLocation.Start)
                    } else {
                        // With settings off, nothing follows the enabled=false result: neither
                        // my-location tracking nor default map initialization is emitted.
                        return@flow
                    }
                } catch (e: LocationSettingsException.ResolvableApiException) {
                    // Handled before the general catch so this case also triggers the settings
                    // dialog.
                    logger.logError(e, owningTeam = ErrorOwningTeam.GR)

                    // Ask the user to resolve the settings, and fall back to the default map position meanwhile
                    sideEffectsFlow.emit(SelectOnMapSideEffect.ShowLocationSettingsDialog(e.pendingIntent))
                    emit(SelectOnMapEffect.Map.InitializeWithDefault)
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by transformLatest or the collector stops the
                    // flow instead of being logged and turned into a default-map fallback.
                    throw e
                } catch (e: Exception) {
                    logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                    logger.logWarning(TAG, "Error on check location settings", e)
                    emit(SelectOnMapEffect.Map.InitializeWithDefault)
                }
            })
        }
}
