package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/**
 * Health rule for the TaldaVel payment binding response: `isHasInvoiceIdEmpty` is true when
 * [PaymentBindingTaldavelBody.sbolInvoiceId] is empty; `isBodyUnreadable` when the body cannot be
 * decoded.
 */
val paymentBindingTaldavelRule: HealthBodyRule = HealthBodyRule { bytes ->
    val body = try {
        JSON.decodeFromString(PaymentBindingTaldavelBody.serializer(), bytes.decodeToString())
    } catch (e: SerializationException) {
        null
    } ?: return@HealthBodyRule mapOf("isBodyUnreadable" to true)
    // A missing sbolInvoiceId decodes to the empty-string default, so an absent field and an
    // explicit empty string both set the flag.
    mapOf("isHasInvoiceIdEmpty" to body.sbolInvoiceId.isEmpty())
}
