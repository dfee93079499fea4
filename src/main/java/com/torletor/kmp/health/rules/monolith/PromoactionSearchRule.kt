package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

val promoactionSearchRule = HealthBodyRule { rawBody ->
    val body = try {
        JSON.decodeFromString<PromoactionSearchBody>(rawBody.decodeToString())
    } catch (e: SerializationException) {
        null
    }
    if (body == null) {
        mapOf("isBodyUnreadable" to true)
    } else {
        mapOf("promoactionListEmpty" to body.promoactionList.isEmpty())
    }
}
