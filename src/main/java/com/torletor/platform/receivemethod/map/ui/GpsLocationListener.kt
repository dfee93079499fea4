/*
 * Turns changes in GPS provider availability into map effects. Location fixes, status changes and
 * providers other than GPS are ignored.
 */
package com.torletor.platform.receivemethod.map.ui

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.torletor.platform.receivemethod.map.SelectOnMapEffect

class GpsLocationListener(
    private val effect: (SelectOnMapEffect) -> Unit
) : LocationListener {

    override fun onLocationChanged(location: Location) = Unit

    /**
     * Sends the new GPS state first and then MyLocation.Start. Disabling, below, sends the same
     * two effects in the same order, only with false.
     */
    override fun onProviderEnabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) {
            effect(SelectOnMapEffect.Map.SetGpsState(true))
            effect(SelectOnMapEffect.Map.MyLocation.Start)
        }
    }

    override fun onProviderDisabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) {
            effect(SelectOnMapEffect.Map.SetGpsState(false))
            effect(SelectOnMapEffect.Map.MyLocation.Start)
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) = Unit
}
