package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Список счетов на оплату
 */
@Serializable
data class LegalEntityInvoiceResponse(
    val invoices: List<LegalEntityInvoiceItem>
)
