package com.torletor.testing

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A device stand-in (test code) for Google Play services' location, which the Robolectric device lacks: there the
 * real clients' tasks fail with "LocationServices.API is not available on this device". A test that names this
 * shadow in its `@Config(shadows = ...)` gets clients that answer from Android's LocationManager, as Robolectric
 * keeps it: the fused client with the last GPS fix (last and current location alike), the settings client with
 * success while location is on and a settings error otherwise. Only what the app's GoogleLocationService calls.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = client(context)

        private inline fun <reified T> client(context: Context): T {
            val locations = checkNotNull(context.getSystemService(LocationManager::class.java))
            return T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                when (method.name) {
                    "getLastLocation", "getCurrentLocation" -> Tasks.forResult(locations.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "checkLocationSettings" -> if (locations.isLocationEnabled) {
                        Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                    } else {
                        Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
                    }
                    else -> throw UnsupportedOperationException(method.name)
                }
            })
        }
    }
}
