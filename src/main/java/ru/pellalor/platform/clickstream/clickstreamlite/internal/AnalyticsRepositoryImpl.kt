/*
 * Turns each batch of events emitted by the storage into a package of device metadata, profile
 * data and the events, then serializes that package to JSON and posts it to the configured URL.
 * The repository starts this pipeline itself when it is constructed. A coroutine on the IO
 * dispatcher subscribes to the storage, builds packages on the Default dispatcher and sends them
 * from IO. The builder's meta and profile providers are read again for every batch. The session
 * provider's id is shared state and is set only while it is empty.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal

import android.os.Build
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.EventsStorageImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.builder.EventsPackageBuilderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.MetaProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.ProfileProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.SessionProviderImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.EventsPackage
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.MetaData
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.ProfileData
import ru.pellalor.platform.clickstream.clickstreamlite.internal.network.NetworkDelegateImpl
import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.TimeFormatUtils

internal class AnalyticsRepositoryImpl(
    val eventsStorage: EventsStorageImpl,
    private val networkDelegate: NetworkDelegateImpl,
    private val eventsPackageBuilder: EventsPackageBuilderImpl
) {
    init {
        CoroutineScope(Dispatchers.IO).launch {
            // collect() suspends for as long as the storage flow keeps emitting, so this coroutine
            // lives as long as that subscription.
            eventsStorage
                .subscribeToEvents()
                .map { events ->
                    val metaProvider: MetaProviderImpl = eventsPackageBuilder.metaProvider
                    // The platform fields are fixed strings or values read from Build and the
                    // default Locale. The rest come from the meta provider, including the API key
                    // from its settings.
                    val metaData = MetaData(
                        metaProvider.settings.apiKey,
                        "MOBILE",
                        "Android",
                        "Android",
                        Build.VERSION.SDK_INT.toString(),
                        Locale.getDefault().toString(),
                        Build.MANUFACTURER,
                        Build.MODEL,
                        metaProvider.screenSize,
                        metaProvider.totalSpace,
                        metaProvider.abi,
                        metaProvider.appName
                    )
                    val profileProvider: ProfileProviderImpl = eventsPackageBuilder.profileProvider
                    val deviceId = profileProvider.deviceIdProvider.getDeviceId()
                    val sessionProvider: SessionProviderImpl = profileProvider.sessionProvider
                    // The session id is created lazily from the current date and the device id
                    if (sessionProvider.sessionId.isEmpty()) {
                        // The value is the formatted current date, a single space, then the device
                        // id.
                        sessionProvider.sessionId =
                            "${TimeFormatUtils.getCurrentFormatDate()} ${sessionProvider.deviceIdProvider.getDeviceId()}"
                    }
                    val profileData = ProfileData(
                        deviceId,
                        profileProvider.appLanguage,
                        sessionId = sessionProvider.sessionId,
                        hashUserLoginId = profileProvider.hashUserLoginId
                    )
                    // flowOn(Dispatchers.Default) moves this map and the upstream subscription off
                    // IO. The onEach below still runs in the collecting IO coroutine.
                    EventsPackage(metaData, profileData, events)
                }
                .flowOn(Dispatchers.Default)
                .onEach { eventsPackage ->
                    val body = Json.encodeToString(EventsPackage.serializer(), eventsPackage)
                    val settings = networkDelegate.settings
                    // Sending inside onEach means each package is sent before the next batch is
                    // taken. An exception thrown here ends the whole collection.
                    networkDelegate.networkClient.sendToNetwork(settings.url, body)
                }
                .collect()
        }
    }
}
