/*
 * Checks whether device location settings are enabled each time location permission changes, and
 * turns the answer into a new effect. It works as a middleware function: it ignores the state flow
 * and keeps only permission-change effects. For each one it may first record that permission was
 * requested, then, if permission is granted, asks the repository. The result goes back as an
 * effect, or as a side effect asking the screen to show a settings dialog.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

import com.lansatec.core.location.LocationSettingsException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.startpage.StartPageLocationPermissionRepository
import com.torletor.platform.startpage.startpage.StartPageSideEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckLocationSettingsMiddleware(
    private val locationRepository: LocationRepository,
    private val sideEffectsFlow: MutableSharedFlow<StartPageSideEffect>,
    private val logger: LentaLogger,
    private val startPageLocationPermissionRepository: StartPageLocationPermissionRepository
) : (Flow<StartPageEffect>, Flow<*>) -> Flow<StartPageEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<StartPageEffect>, state: Flow<*>): Flow<StartPageEffect> {
        // With flatMapLatest, a newer permission change cancels a check still running, so only the
        // latest change yields a result.
        return effects.filterIsInstance<StartPageEffect.LocPermissionChange>().flatMapLatest { permissionChange ->
            flow {
                // Recording runs before the grant check, so a denial from the dialog is recorded
                // too.
                if (permissionChange.fromUserPermissionDialog) {
                    startPageLocationPermissionRepository.setLocationPermissionRequested()
                }
                // Denied permission ends the inner flow without emitting anything.
                if (!permissionChange.isGranted) return@flow
                try {
                    val enabled = locationRepository.isLocationSettingsEnabled()
                    emit(StartPageEffect.LocationSettingsEnabled(enabled))
                } catch (error: LocationSettingsException.ResolvableApiException) {
                    logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                    // This failure emits no effect; the screen gets the error's pending intent so
                    // the user can turn settings on.
                    sideEffectsFlow.emit(StartPageSideEffect.ShowLocationSettingsDialog(error.pendingIntent))
                } catch (error: Exception) {
                    logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                    // Any other failure counts as settings being off.
                    emit(StartPageEffect.LocationSettingsEnabled(isEnabled = false))
                }
            }
        }
    }
}
