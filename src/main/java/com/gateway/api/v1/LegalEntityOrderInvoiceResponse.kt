/*
 * Serializable invoice for one order; a missing qrCode field decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityOrderInvoiceResponse(

    val number: String,
    val totalSum: Long,
    val downloadLink: String,
    val createdAt: Long,
    val orderId: String,
    val qrCode: String? = null,
)
