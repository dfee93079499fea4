package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/**
 * Health rule for the fullscreen list response: `isFullscreenListEmpty` is true when
 * `fullScreens` is missing or empty; `isBodyUnreadable` when the body cannot be decoded.
 */
val fullscreenListRule: HealthBodyRule = HealthBodyRule { bytes ->
    val body = try {
        JSON.decodeFromString(FullscreenListBody.serializer(), bytes.decodeToString())
    } catch (e: SerializationException) {
        // A decode failure returns only isBodyUnreadable, so isFullscreenListEmpty is then absent
        // from the map rather than false.
        null
    } ?: return@HealthBodyRule mapOf("isBodyUnreadable" to true)
    mapOf("isFullscreenListEmpty" to body.fullScreens.isNullOrEmpty())
}
