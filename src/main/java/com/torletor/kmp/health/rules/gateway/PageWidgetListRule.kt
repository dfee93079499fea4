package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

public val pageWidgetListRule: HealthBodyRule =
    HealthBodyRule { bytes ->
        val body = try {
            JSON.decodeFromString<PageWidgetsBody>(bytes.decodeToString())
        } catch (e: SerializationException) {
            null
        }
        if (body == null) {
            mapOf("isBodyUnreadable" to true)
        } else {
            mapOf("isItemsEmpty" to body.items.isEmpty())
        }
    }
