/*
 * Adapts the HMS fused location and settings clients to the app's LocationService contract. Every
 * result reaches the caller asynchronously as a LocationResponse or settings outcome through the
 * lambdas passed in. getCurrentLocation registers a one-update request and keeps its callback in
 * locationCallback, replacing any earlier one. That callback stays stored until the next request
 * or reset unregisters it. getLastLocation reads the cached fix through a task listener, and
 * isLocationSettingsEnabled checks device settings and hands back a resolution when the failure is
 * resolvable.
 */
package com.lansatec.core.location.huawei

import android.content.Context
import com.lansatec.core.location.LocationRequestPriority
import com.lansatec.core.location.LocationService
import com.lansatec.core.location.LocationSettingsException
import com.lansatec.core.location.entity.Location
import com.lansatec.core.location.entity.LocationResponse
import com.lansatec.core.location.entity.LocationUnavailableException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest

class HuaweiLocationService(context: Context) : LocationService {
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient = LocationServices.getSettingsClient(context)

    /**
     * The callback of the latest getCurrentLocation request, shared with reset; null before any
     * request and after reset.
     */
    private var locationCallback: LocationCallback? = null

    override fun getCurrentLocation(
        priority: LocationRequestPriority,
        function: (LocationResponse) -> Unit
    ) {
        // Exhaustive mapping of the app's priority enum onto the HMS constants, so a new enum
        // value will not compile until it is mapped here.
        val huaweiPriority = when (priority) {
            LocationRequestPriority.HIGH_ACCURACY -> LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationRequestPriority.BALANCED_POWER_ACCURACY -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            LocationRequestPriority.LOW_POWER -> LocationRequest.PRIORITY_LOW_POWER
            LocationRequestPriority.PASSIVE -> LocationRequest.PRIORITY_NO_POWER
        }

        // setNumUpdates(1) turns the update stream into a single-fix request.
        val locationRequest = LocationRequest.create()
            .setPriority(huaweiPriority)
            .setNumUpdates(1)

        try {
            // Unregisters the previous request first, so an older call's callback stops receiving
            // updates once a new request replaces it.
            locationCallback?.let { client.removeLocationUpdates(it) }
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // Takes the newest of the delivered fixes; a null result or an empty list both
                    // fall through to the Error branch.
                    val lastLocation = locationResult?.locations?.lastOrNull()
                    val response = if (lastLocation != null) {
                        LocationResponse.Success(
                            Location(
                                latitude = lastLocation.latitude,
                                longitude = lastLocation.longitude
                            )
                        )
                    } else {
                        LocationResponse.Error(
                            LocationUnavailableException("Current location result is null")
                        )
                    }
                    // Both overrides call function, so one request can produce more than one
                    // response, for example an unavailability Error followed by a result.
                    function(response)
                }

                override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                    // Comparing with true makes a null availability count as unavailable.
                    if (locationAvailability?.isLocationAvailable != true) {
                        function(
                            LocationResponse.Error(
                                LocationUnavailableException("Current location unavailable")
                            )
                        )
                    }
                }
            }

            client.requestLocationUpdates(
                locationRequest,
                locationCallback,
                null
            )
        } catch (e: Throwable) {
            // Anything thrown while building or registering the callback is delivered as an Error
            // instead of propagating to the caller.
            function(LocationResponse.Error(e))
        }
    }

    override fun getLastLocation(function: (LocationResponse) -> Unit) {
        client.lastLocation
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Uses the task's own exception when present, otherwise a local
                    // LocationUnavailableException so the caller always gets a Throwable.
                    val error = task.exception
                        ?: LocationUnavailableException("Last location task completed unsuccessfully")
                    function(LocationResponse.Error(error))
                    return@addOnCompleteListener
                }

                // A successful task can still carry no cached location; that case ends in the
                // null-result Error below.
                val lastLocation = task.result
                if (lastLocation != null) {
                    function(
                        LocationResponse.Success(
                            Location(
                                latitude = lastLocation.latitude,
                                longitude = lastLocation.longitude
                            )
                        )
                    )
                    return@addOnCompleteListener
                }

                function(
                    LocationResponse.Error(
                        LocationUnavailableException("Last location result is null")
                    )
                )
            }
    }

    override fun isLocationSettingsEnabled(
        locationEnabled: () -> Unit,
        disabled: (LocationSettingsException) -> Unit
    ) {
        // A default request only describes what the settings check should test; it is never used
        // for updates.
        val locationRequest = LocationRequest.create()
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()

        // Success means settings already satisfy the request; a ResolvableApiException is passed
        // on with its resolution so the caller can prompt the user, and any other failure becomes
        // Other.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener { locationEnabled() }
            .addOnFailureListener { e ->
                val errorType = when (e) {
                    is ResolvableApiException -> LocationSettingsException.ResolvableApiException(
                        e.resolution!!
                    )

                    else -> LocationSettingsException.Other
                }
                disabled(errorType)
            }
    }

    override fun reset() {
        // Stops updates for the stored callback and clears it, so a later getCurrentLocation has
        // nothing to remove.
        client.removeLocationUpdates(locationCallback)
        locationCallback = null
    }
}
