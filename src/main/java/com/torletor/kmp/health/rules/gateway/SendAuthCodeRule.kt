package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

public val sendAuthCodeRule: HealthBodyRule =
    HealthBodyRule { bytes ->
        val body = try {
            JSON.decodeFromString<SendAuthCodeBody>(bytes.decodeToString())
        } catch (e: SerializationException) {
            null
        }
        if (body == null) {
            mapOf("isBodyUnreadable" to true)
        } else {
            mapOf("isNotSent" to !body.sent)
        }
    }
