/*
 * Suspending setter for tab bar elevation, with a SharedFlow of the flag.
 */
package com.torletor.platform.main.repository

import kotlinx.coroutines.flow.SharedFlow

interface TabBarElevationManagementRepository {
    suspend fun elevationEnabled(enabled: Boolean)
    fun isElevationEnabled(): SharedFlow<Boolean>
}
