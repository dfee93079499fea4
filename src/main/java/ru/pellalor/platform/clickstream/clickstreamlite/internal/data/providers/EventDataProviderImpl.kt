/*
 * Groups the application context with the battery-level and network helpers, and exposes each as a
 * read-only property. The location helper is only a constructor parameter and is not stored as a
 * property.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers

import android.content.Context

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.BatteryLevelProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.LocationProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.NetworkProviderImpl

internal class EventDataProviderImpl(
    val appContext: Context,
    val batteryLevelProvider: BatteryLevelProviderImpl,
    locationProvider: LocationProviderImpl,
    val networkProvider: NetworkProviderImpl,
) {
}
