/*
 * Defines location access where results arrive through callbacks: a settings check, current and
 * last location requests, and reset.
 */
package com.lansatec.core.location

import com.lansatec.core.location.entity.LocationResponse

interface LocationService {

    fun isLocationSettingsEnabled(
        onEnabled: () -> Unit,
        onError: (LocationSettingsException) -> Unit
    )

    fun getCurrentLocation(
        priority: LocationRequestPriority,
        callback: (LocationResponse) -> Unit
    )

    fun getLastLocation(callback: (LocationResponse) -> Unit)

    fun reset()
}
