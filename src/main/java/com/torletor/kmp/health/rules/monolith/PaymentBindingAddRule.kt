package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule

/**
 * Health rule for the payment binding `add` response. The body is not read; the rule always
 * reports `isHasInvoiceIdEmpty` = `true`.
 */
val paymentBindingAddRule: HealthBodyRule = HealthBodyRule { _ ->
    mapOf("isHasInvoiceIdEmpty" to true)
}
