/*
 * Serializable record of one invoice; only the QR code may be omitted, defaulting to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityInvoiceItem (

    val number: String,

    val totalSum: Long,

    val downloadLink: String,

    val createdAt: Long,

    val qrCode: String? = null
)
