/*
 * Serializable request holding a required list of invoice detail lines.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoiceRequest(
    val details: List<LegalEntityInvoiceDetailsItem>
)
