/*
 * Maps an API success result to the clubs domain type, and derives hyphenated region slugs from
 * region names.
 */
package com.torletor.platform.analytics.image

import com.torletor.platform.entity.clubs.ClubsSuccessResult
import java.util.Locale
import org.openapitools.client.models.SuccessResult

internal fun SuccessResult.toDomain(): ClubsSuccessResult = ClubsSuccessResult(success = success)

/**
 * A null or blank name gives null. Otherwise the name is trimmed, lowercased in the default
 * locale, and each whitespace run becomes one hyphen, so "  Saint  Petersburg " becomes
 * "saint-petersburg".
 */
fun buildRegionSlug(regionName: String?): String? {
    if (regionName.isNullOrBlank()) {
        return null
    }

    return regionName
        .trim()
        .lowercase(Locale.getDefault())
        .replace(Regex("\\s+"), "-")
}
