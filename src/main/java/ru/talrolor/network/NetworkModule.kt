/*
 * Assembles the call hooks for the network client: one request adapter that rewrites headers, and
 * observers that log and record each request. The adapter reads the config on every request, so
 * the device id follows its current value. The observer list reads the config only once, when the
 * hooks are built. Header names to redact from HTTP logs are kept alongside.
 */
package ru.talrolor.network

import android.util.Log
import com.torletor.kmp.network.HttpStyleNetworkRequestObserver
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkRequestAdapter
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger
import com.torletor.platform.health.createTraceId
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.tracing.generateTraceParentHeader
import dagger.Lazy
import ru.talrolor.diagnostics.AppDiagnosticsNetworkRequestObserver

object NetworkModule {
    internal fun sdkHooks(
        appName: String,
        appVersion: String,
        config: Lazy<NetClientConfig>,
        logger: AppDiagnosticsLogger,
    ): NetworkCallHooks {
        val requestAdapters = listOf(
            // Replaces the device id headers with the configured one and adds tracing headers when missing.
            NetworkRequestAdapter { _, headers ->
                val deviceId = config.get().deviceId
                // Existing device id headers are dropped case-insensitively before the configured
                // ones are added, so "deviceid: a" becomes "DeviceId: cfg" plus "X-Device-id:
                // cfg", never two spellings.
                headers.filterNot { (name, _) ->
                    name.equals("DeviceId", ignoreCase = true) || name.equals("X-Device-id", ignoreCase = true)
                } + buildMap {
                    put("DeviceId", deviceId)
                    put("X-Device-id", deviceId)
                    // Tracing ids supplied by the caller are kept; new ones are generated only
                    // when no header of that name exists in any letter case.
                    if (headers.keys.none { it.equals("traceparent", ignoreCase = true) }) {
                        put("traceparent", generateTraceParentHeader())
                    }
                    if (headers.keys.none { it.equals("X-Request-ID", ignoreCase = true) }) {
                        put("X-Request-ID", createTraceId())
                    }
                }
            },
        )
        val observers = buildList {
            // The console logger is included only if logging was enabled when the hooks were
            // built; the diagnostics observer is always added after it.
            if (config.get().isLoggingEnabled) {
                add(
                    HttpStyleNetworkRequestObserver(appName) { message ->
                        Log.i("OkHttp", message)
                    },
                )
            }
            add(
                AppDiagnosticsNetworkRequestObserver(
                    logger = logger,
                    appName = appName,
                    appVersion = appVersion,
                ),
            )
        }
        return NetworkCallHooks(
            adapters = requestAdapters,
            observers = observers,
        )
    }
}

@JvmField
val KMP_HTTP_LOG_REDACTED_HEADERS: List<String> = listOf(
    "Authorization",
    "SessionToken",
    "PassportAccessToken"
)

@Suppress("UnusedPrivateProperty")
private val sensitiveFieldRegex: Regex = Regex(
    pattern = """("(?i:password|passwd|pwd|access[_-]?token|refresh[_-]?token|session[_-]?token|passport[_-]?access[_-]?token)"\s*:\s*)(?:"(?:[^"\\]|\\.)*"|null|true|false|-?\d+(?:\.\d+)?)"""
)
