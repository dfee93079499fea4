/*
 * Matches a raw location format string against the known LocationFormat entries, ignoring case,
 * but only when a feature toggle allows it.
 */
package com.torletor.platform.rate.mapper

import android.content.Context
import com.torletor.kmp.rate.RateToggles
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.platform.rate.api.data.entity.LocationFormat

class LocationFormatUiMapper(
    internal val context: Context,
    private val toggles: Toggle,
) {

    fun resolveFormat(value: String?): LocationFormat? {
        // With the toggle off, every input yields null, the same result as an unmatched value.
        if (!toggles[RateToggles.visualCsatOptions]) return null
        return LocationFormat.entries.find { it.value.equals(value, ignoreCase = true) }
    }
}
