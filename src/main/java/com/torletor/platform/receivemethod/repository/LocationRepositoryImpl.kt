/*
 * Turns the callback-based LocationService into suspend calls. Each method switches to the IO
 * dispatcher, starts one service request and suspends until a callback resumes the coroutine. The
 * two location lookups resume with the response only while the enclosing scope is still active.
 * The settings check resumes with true on success or rethrows the error from its failure callback.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.location.LocationRequestPriority
import com.lansatec.core.location.LocationService
import com.lansatec.core.location.entity.LocationResponse
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class LocationRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val locationService: LocationService
) : LocationRepository {

    override suspend fun getCurrentLocation(): LocationResponse = withContext(dispatchers.io) {
        suspendCancellableCoroutine { continuation ->
            locationService.getCurrentLocation(LocationRequestPriority.HIGH_ACCURACY) { location ->
                if (isActive) {
                    continuation.resume(location)
                }
            }
            // If the waiting coroutine is cancelled before a location arrives,
            // locationService.reset() is called.
            continuation.invokeOnCancellation { locationService.reset() }
        }
    }

    override suspend fun getLastLocation(): LocationResponse = withContext(dispatchers.io) {
        suspendCancellableCoroutine { continuation ->
            locationService.getLastLocation() { location ->
                if (isActive) {
                    continuation.resume(location)
                }
            }
        }
    }

    override suspend fun isLocationSettingsEnabled(): Boolean = withContext(dispatchers.io) {
        // This suspension is not cancellable, so the caller stays suspended until one of the two
        // callbacks runs.
        suspendCoroutine { continuation ->
            locationService.isLocationSettingsEnabled({
                continuation.resume(true)
            }, { error ->
                continuation.resumeWithException(error)
            })
        }
    }
}
