/*
 * Turns a catalog total response into health flags: a parse failure yields only isBodyUnreadable,
 * otherwise isTotalEmpty.
 */
package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/** Catalog total health rule: the reported total must be non-zero. */
public val catalogTotalRule: HealthBodyRule =
    HealthBodyRule { bytes ->
        val body = try {
            JSON.decodeFromString<CatalogTotalBody>(bytes.decodeToString())
        } catch (e: SerializationException) {
            null
        }
        if (body == null) {
            mapOf("isBodyUnreadable" to true)
        } else {
            // A missing total defaults to 0 and counts as empty; a negative total does not.
            mapOf("isTotalEmpty" to (body.total == 0))
        }
    }
