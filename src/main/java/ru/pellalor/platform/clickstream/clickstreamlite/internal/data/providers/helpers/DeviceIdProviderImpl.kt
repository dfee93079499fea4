/*
 * Provides a stable device identifier. The value is loaded from private shared preferences at
 * construction. If nothing is stored, the first request derives it from the Android ID, hashes it
 * with SHA-256, writes it back and caches it in memory. Later calls return the cached string
 * without touching preferences.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

import android.content.Context
import android.provider.Settings

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.regex.Pattern

internal class DeviceIdProviderImpl
    (
        private val appContext: Context,
        deviceIdPreferences: DeviceIdPreferencesImpl)
    : DeviceIdProvider
{
    // An empty string marks that no identifier has been stored yet.
    private var deviceId: String = appContext.getSharedPreferences(
        "clickstream_lite_prefs_device_id",
        Context.MODE_PRIVATE
    ).getString("deviceId", "") ?: ""

    private fun generateDeviceId(): String {
        val deviceId = Settings.System.getString(
            appContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(deviceId.toByteArray(StandardCharsets.UTF_8))
        val sb = StringBuilder()
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters; a
        // negative byte such as -1 formats as "ff".
        for (b in bytes) {
            sb.append(String.format("%02x", b))
        }

        val oneLineReg = Pattern.compile("[\\r\\n\\t]")
        val res = oneLineReg.matcher(sb).replaceAll("")
        return res.trim()
    }

    override fun getDeviceId(): String {
        if (deviceId.isEmpty()) {
            // double check
            synchronized(this) {
                // The second emptiness check inside the lock keeps two threads that both saw an
                // empty id from generating and storing it twice.
                if (deviceId.isEmpty()) {
                    deviceId = generateDeviceId()

                    // apply() writes asynchronously, so later calls rely on the in-memory field
                    // rather than on the preferences.
                    appContext.getSharedPreferences(
                        "clickstream_lite_prefs_device_id",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putString("deviceId", deviceId)
                        .apply()
                }
            }
        }
        return deviceId
    }
}
