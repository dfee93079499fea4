/*
 * Persists the network clock offset in SharedPreferences as a string and parses it back as a
 * Double.
 */
package ru.talrolor.network

import android.content.SharedPreferences
import com.torletor.kmp.network.headers.NetworkClockStore

internal class NetworkClockPreferencesStore(
    private val preferences: SharedPreferences,
) : NetworkClockStore {
    override fun offsetSeconds(): Double? {
        // Returns null both when nothing is stored and when the stored text does not parse, e.g.
        // "abc".
        return preferences.getString(OFFSET_SECONDS_FIELD, null)?.toDoubleOrNull()
    }

    override fun onOffsetChanged(seconds: Double) {
        preferences.edit().putString(OFFSET_SECONDS_FIELD, seconds.toString()).apply()
    }

    private companion object {
        private const val OFFSET_SECONDS_FIELD = "offset_seconds"
    }
}
