/*
 * Declares suspending location queries: last known location, current location, and whether
 * location settings are enabled.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.location.entity.LocationResponse

interface LocationRepository {
    suspend fun getLastLocation(): LocationResponse
    suspend fun getCurrentLocation(): LocationResponse
    suspend fun isLocationSettingsEnabled(): Boolean
}
