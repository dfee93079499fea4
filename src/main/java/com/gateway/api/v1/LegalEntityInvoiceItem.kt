/*
 * Serializable invoice summary; only the QR code is optional and defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoiceItem(
    val number: String,
    val totalSum: Long,
    val downloadLink: String,
    val createdAt: Long,
    val qrCode: String? = null
)
