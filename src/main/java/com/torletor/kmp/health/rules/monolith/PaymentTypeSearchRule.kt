package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

val paymentTypeSearchRule = HealthBodyRule { rawBody ->
    val body = try {
        JSON.decodeFromString<PaymentTypeSearchBody>(rawBody.decodeToString())
    } catch (e: SerializationException) {
        null
    }
    if (body == null) {
        mapOf("isBodyUnreadable" to true)
    } else {
        mapOf("paymentTypeListEmpty" to body.paymentTypeList.isEmpty())
    }
}
