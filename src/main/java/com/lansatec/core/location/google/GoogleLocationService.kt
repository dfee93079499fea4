/*
 * Implements the location service on Google Play services, turning each Play services Task into a
 * callback carrying a LocationResponse or a LocationSettingsException. The settings check builds a
 * request from a default LocationRequest and maps its failure to one of two exception cases.
 * Location calls map the project priority to a Play services Priority and keep only latitude and
 * longitude. getCurrentLocation stores its CancellationTokenSource so that reset can cancel the
 * latest request; getLastLocation takes no token.
 */
package com.lansatec.core.location.google

import android.content.Context
import com.lansatec.core.location.LocationRequestPriority
import com.lansatec.core.location.LocationService
import com.lansatec.core.location.LocationSettingsException
import com.lansatec.core.location.entity.Location
import com.lansatec.core.location.entity.LocationResponse
import com.lansatec.core.location.entity.LocationUnavailableException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.Objects

class GoogleLocationService(context: Context) : LocationService {
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient = LocationServices.getSettingsClient(context)
    /**
     * Holds only the source of the most recent getCurrentLocation call; each new call overwrites
     * it, so reset reaches only that latest request.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null

    override fun isLocationSettingsEnabled(
        onEnabled: () -> Unit,
        onError: (LocationSettingsException) -> Unit
    ) {
        // setAlwaysShow(true) marks location as required for the dialog shown when the returned
        // resolution is launched.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.create())
            .setAlwaysShow(true)
            .build()

        settingsClient.checkLocationSettings(request)
            .addOnSuccessListener { onEnabled() }
            .addOnFailureListener {
                // Only a ResolvableApiException carries a resolution the caller can launch so the
                // user can change settings; every other failure becomes Other and its cause is
                // dropped.
                val exception = if (it is ResolvableApiException) {
                    LocationSettingsException.ResolvableApiException(
                        pendingIntent = Objects.requireNonNull(it.resolution)
                    )
                } else {
                    LocationSettingsException.Other
                }

                onError(exception)
            }
    }

    override fun getCurrentLocation(
        priority: LocationRequestPriority,
        callback: (LocationResponse) -> Unit
    ) {
        // The when is used as a value over the enum, so it must cover every priority; a new enum
        // value will not compile until it is mapped here.
        val locationPriority = when (priority) {
            LocationRequestPriority.HIGH_ACCURACY -> {
                Priority.PRIORITY_HIGH_ACCURACY
            }

            LocationRequestPriority.BALANCED_POWER_ACCURACY -> {
                Priority.PRIORITY_BALANCED_POWER_ACCURACY
            }

            LocationRequestPriority.LOW_POWER -> {
                Priority.PRIORITY_LOW_POWER
            }

            LocationRequestPriority.PASSIVE -> {
                Priority.PRIORITY_PASSIVE
            }
        }
        // A new source for each call; storing it lets reset cancel this request, which then
        // completes without success and goes to the error branch.
        val source = CancellationTokenSource()
        cancellationTokenSource = source

        client
            .getCurrentLocation(locationPriority, source.token)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A successful task may still hold a null result; that case is sent as an
                    // Error with LocationUnavailableException instead of a Success.
                    task.result
                        ?.let {
                            // Only latitude and longitude are copied; every other field of the
                            // platform location is dropped.
                            callback(
                                LocationResponse.Success(
                                    Location(
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                )
                            )
                        } ?: callback(
                        LocationResponse.Error(
                            LocationUnavailableException("Current location result is null")
                        )
                    )
                } else {
                    // Uses the task's own exception when there is one, otherwise a
                    // LocationUnavailableException.
                    callback(
                        LocationResponse.Error(
                            task.exception
                                ?: LocationUnavailableException("Current location task completed unsuccessfully")
                        )
                    )
                }
            }
    }

    /**
     * Reads the last known location with no cancellation token, so reset has no effect on it; null
     * and failure are handled as in getCurrentLocation.
     */
    override fun getLastLocation(callback: (LocationResponse) -> Unit) {
        client
            .lastLocation
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result
                        ?.let {
                            callback(
                                LocationResponse.Success(
                                    Location(
                                        latitude = it.latitude,
                                        longitude = it.longitude
                                    )
                                )
                            )
                        } ?: callback(
                        LocationResponse.Error(
                            LocationUnavailableException("Last location result is null")
                        )
                    )
                } else {
                    callback(
                        LocationResponse.Error(
                            task.exception
                                ?: LocationUnavailableException("Last location task completed unsuccessfully")
                        )
                    )
                }
            }
    }

    /**
     * Cancels the pending getCurrentLocation request started last, then clears the field so that a
     * second reset does nothing.
     */
    override fun reset() {
        cancellationTokenSource?.cancel()
        cancellationTokenSource = null
    }
}
