package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.Serializable

/**
 * Minimal shape of the TaldaVel payment-binding response: a non-empty [sbolInvoiceId] means the
 * payload is valid.
 */
@Serializable
internal class PaymentBindingTaldavelBody(val sbolInvoiceId: String = "")
