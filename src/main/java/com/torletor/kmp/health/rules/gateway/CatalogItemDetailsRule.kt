/*
 * Turns a catalog item-details response into health flags: the bytes are read as UTF-8 JSON, and a
 * parse failure yields only isBodyUnreadable, otherwise three flags are reported.
 */
package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/** Catalog item-details health rule: images and regular prices must be present and valid. */
public val catalogItemDetailsRule: HealthBodyRule =
    HealthBodyRule { bytes ->
        val body = try {
            JSON.decodeFromString<CatalogItemDetailsBody>(bytes.decodeToString())
        } catch (e: SerializationException) {
            null
        }
        if (body == null) {
            mapOf("isBodyUnreadable" to true)
        } else {
            // Absent fields take their defaults, so a missing price reads 0.0 and its flag is
            // true.
            mapOf(
                "isImagesEmpty" to body.images.isEmpty(),
                "isCostRegularIncorrectOrEmpty" to (body.prices.costRegular <= 0.0),
                "isPriceRegularIncorrectOrEmpty" to (body.prices.priceRegular <= 0.0),
            )
        }
    }
