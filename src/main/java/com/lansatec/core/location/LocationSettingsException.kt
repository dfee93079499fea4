/*
 * Reports a failed location settings check, either resolvable through a PendingIntent or not.
 */
package com.lansatec.core.location

import android.app.PendingIntent

sealed class LocationSettingsException : RuntimeException() {

    data class ResolvableApiException(val pendingIntent: PendingIntent) : LocationSettingsException()

    object Other : LocationSettingsException()
}
