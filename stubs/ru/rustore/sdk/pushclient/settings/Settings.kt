// Stand-in for the RuStore SDK, which no registry serves: the push client's set-up and its API and push settings.
package ru.rustore.sdk.pushclient.settings

import android.app.Application
import android.content.Context
import com.vk.push.common.HostInfoProvider
import com.vk.push.common.Logger

class SdkConfig(
    @JvmField val application: Application,
    @JvmField val projectId: String,
    @JvmField val logger: Logger,
    @JvmField val clientId: String?,
    @JvmField val hostProvider: HostInfoProvider?,
    @JvmField val hostInfo: HostInfoProvider?,
    @JvmField val clientConfig: Any?,
    @JvmField val externalAppsConfig: Any?
) {
    val context: Context
        get() = application
}

class ApiSettings

class PushSettings(val context: Context, val logger: Logger)
