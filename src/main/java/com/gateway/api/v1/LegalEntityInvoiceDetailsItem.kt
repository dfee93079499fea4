/*
 * Serializable invoice line: a required amount plus an invoice number defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoiceDetailsItem(
    val amount: Long,
    val invoiceNumber: String? = null
)
