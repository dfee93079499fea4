/*
 * Turns a public ClickstreamEvent into an internal Event, adds device context to it and queues it
 * for sending. The added context is battery level, last known location, connection type, local IP
 * address and mobile operator name. Each value is read from Android system services at the moment
 * of the call and is set on the event only when it is non-empty. Missing permissions, absent
 * services or caught exceptions therefore leave those fields untouched. The last step locks the
 * shared events list in the repository's storage and asks that storage to flush, either for a
 * sensitive event or once the buffer reaches the configured package size.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import java.net.NetworkInterface
import java.net.SocketException

import ru.pellalor.platform.clickstream.clickstreamlite.ClickstreamEvent
import ru.pellalor.platform.clickstream.clickstreamlite.internal.AnalyticsRepositoryImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder.EventBuilderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.Event
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.EventProperty

internal class EventDelegateImpl(
    private val analyticsRepository: AnalyticsRepositoryImpl,
    private val eventBuilder: EventBuilderImpl
) {
    fun enterNewEvent(eEvent: ClickstreamEvent) {
        // Each entry of the public event's properties map becomes one EventProperty, in the map's
        // iteration order.
        val event = Event(
            eventAction = eEvent.eventAction,
            eventType = eEvent.internalEventType,
            eventCategory = eEvent.internalEventCategory,
            value = eEvent.internalValue,
            eventProperties = eEvent.properties.map { EventProperty(it.key, it.value) },
        )

        val eventDataProvider = eventBuilder.eventDataProvider
        val networkProvider = eventDataProvider.networkProvider
        // This context from the network provider is used for Wi-Fi and telephony, while location
        // uses the data provider's appContext.
        val context = networkProvider.context

        val batteryIntent = eventDataProvider.batteryLevelProvider.batteryIntent
        // The level is multiplied in Int before the float division: level 45 and scale 50 give
        // 4500 / 50 = 90.0, stored as "90.0"; with no battery intent the empty string skips the
        // assignment.
        val currentBatteryLevel = if (batteryIntent != null) {
            ((batteryIntent.getIntExtra("level", -1) * 100).toFloat() /
                batteryIntent.getIntExtra("scale", -1)).toString()
        } else {
            ""
        }
        if (currentBatteryLevel.isNotEmpty()) {
            event.batteryLevel = currentBatteryLevel
        }

        // Last known location, falling back from GPS to network to passive provider
        val appContext = eventDataProvider.appContext
        // Any exception from the permission checks or location calls, such as a SecurityException,
        // ends in a null location instead of failing the event.
        val location: Location? = try {
            // Either fine or coarse location permission is enough to try the providers.
            if (appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                locationManager?.let { manager ->
                    (if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // getLastKnownLocation can return null even for an enabled provider, so
                        // the elvis chain then moves on to the next provider.
                        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    } else {
                        null
                    })
                        ?: (if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        } else {
                            null
                        })
                        ?: (if (manager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                            manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                        } else {
                            null
                        })
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        if (location != null) {
            // Coordinates are kept as Double.toString strings and are set only together.
            event.geoLongitude = location.longitude.toString()
            event.geoLatitude = location.latitude.toString()
        }

        val connectionType = networkProvider.getConnectionType()
        if (connectionType.isNotEmpty()) {
            event.connectionType = connectionType
        }

        val internalIP = when (networkProvider.getConnectionType()) {
            "WIFI" -> {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                val connectionInfo: WifiInfo? = if (
                    wifiManager != null &&
                    try {
                        // Wi-Fi info is read only when ACCESS_WIFI_STATE is granted; an exception
                        // during the check counts as not granted.
                        context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                    } catch (e: Exception) {
                        false
                    }
                ) {
                    try {
                        wifiManager.connectionInfo
                    } catch (e: SecurityException) {
                        null
                    }
                } else {
                    null
                }
                // The Wi-Fi address is stored as a little-endian int
                connectionInfo?.ipAddress?.let { ip ->
                    "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
                }
            }
            "CELLULAR" -> try {
                // First non-loopback address of any network interface
                var hostAddress: String? = null
                // getNetworkInterfaces may return null when there are no interfaces. The labelled
                // break leaves both loops at the first non-loopback address, which can be IPv4 or
                // IPv6 depending on enumeration order.
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                if (networkInterfaces != null) {
                    search@ while (networkInterfaces.hasMoreElements()) {
                        val inetAddresses = networkInterfaces.nextElement().inetAddresses
                        while (inetAddresses.hasMoreElements()) {
                            val address = inetAddresses.nextElement()
                            if (!address.isLoopbackAddress) {
                                hostAddress = address.hostAddress
                                break@search
                            }
                        }
                    }
                }
                hostAddress
            } catch (e: SocketException) {
                null
            }
            else -> null
        } ?: ""
        if (internalIP.isNotEmpty()) {
            event.internalIP = internalIP
        }

        var cellularProvider = ""
        // The operator name is read only with READ_PHONE_STATE; without it, or when the name is
        // null, the provider stays empty and is not set.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val operatorName: String? = telephonyManager?.networkOperatorName
            if (operatorName != null) {
                cellularProvider = operatorName
            }
        }
        if (cellularProvider.isNotEmpty()) {
            event.cellularProvider = cellularProvider
        }

        // Sensitive events and full packages are sent at once
        val eventsStorage = analyticsRepository.eventsStorage
        // EventsStorageImpl.sendImmediate locks this same object, and JVM monitors are reentrant,
        // so the nested call does not block. With packageSize 10, the tenth buffered non-sensitive
        // event triggers a flush; with packageSize 0, every event does.
        synchronized(eventsStorage.listLock) {
            eventsStorage.storeEventsList.add(event)
            if (event.isSens) {
                eventsStorage.sendImmediate()
            } else if (eventsStorage.storeEventsList.size >= eventsStorage.settings.packageSize) {
                eventsStorage.sendImmediate()
            }
        }
    }
}
