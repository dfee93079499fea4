/*
 * Ends GPS updates when a Compose disposable effect leaves composition by removing the listener
 * from the location manager.
 */
package com.torletor.platform.receivemethod.map.ui

import android.location.LocationManager
import androidx.compose.runtime.DisposableEffectResult

class GpsListenerDisposable(
    private val locationManager: LocationManager,
    private val listener: GpsLocationListener
) : DisposableEffectResult {
    override fun dispose() = locationManager.removeUpdates(listener)
}
