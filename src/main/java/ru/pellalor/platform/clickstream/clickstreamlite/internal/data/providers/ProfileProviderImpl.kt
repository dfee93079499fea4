/*
 * Provides profile values: the app language, read once from the resource configuration, and a
 * mutable hashed login id that starts empty. The device id and session helpers are exposed
 * unchanged.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers

import android.content.Context

import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.DeviceIdProvider
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.SessionProviderImpl

internal class ProfileProviderImpl(
    private val appContext: Context,
    val deviceIdProvider: DeviceIdProvider,
    val sessionProvider: SessionProviderImpl
)
{
    val appLanguage by lazy {
        appContext.resources.configuration.locales.run {
            if (isEmpty) "UNKNOWN" else this[0].language
        }
    }

    var hashUserLoginId = ""
}
