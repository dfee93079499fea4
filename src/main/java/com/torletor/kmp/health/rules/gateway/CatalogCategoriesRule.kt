package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/**
 * Treats fewer than five categories as an empty catalog;
 * an unparsable body is reported separately.
 */
internal val catalogCategoriesRule: HealthBodyRule =
    HealthBodyRule { bodyBytes ->
        val parsed =
            try {
                // On a decode failure only isBodyUnreadable is reported, never isCategoriesEmpty.
                JSON.decodeFromString<CatalogCategoriesBody>(bodyBytes.decodeToString())
            } catch (e: SerializationException) {
                null
            }
        if (parsed == null) {
            mapOf("isBodyUnreadable" to true)
        } else {
            // The threshold is exclusive: zero to four categories report empty, and five or more
            // do not.
            mapOf(
                "isCategoriesEmpty" to (parsed.categories.size < 5),
            )
        }
    }
