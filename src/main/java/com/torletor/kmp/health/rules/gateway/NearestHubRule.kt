/*
 * Decodes the nearest-hub response bytes as JSON and returns health flags: an unparseable body
 * yields only isBodyUnreadable, otherwise hubsEmpty reports whether the hub list is empty.
 */
package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/**
 * Правило для `nearest-hub`.
 *
 * Правило ловит ситуацию «хабы пусты».
 */
val nearestHubRule: HealthBodyRule = HealthBodyRule { bytes ->
    val text = bytes.decodeToString()
    val body = try {
        JSON.decodeFromString(NearestHubBody.serializer(), text)
    } catch (e: SerializationException) {
        // A parse failure becomes null so it is reported as a flag instead of thrown.
        null
    }

    if (body == null) {
        mapOf("isBodyUnreadable" to true)
    } else {
        // A body without a hubs field defaults to an empty list, so it also sets hubsEmpty.
        mapOf("hubsEmpty" to body.hubs.isEmpty())
    }
}
