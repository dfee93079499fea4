/*
 * Decodes a JSON object in which only form_url is required; missing invoice, order and merchant
 * keys default to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BindingAddResponse(
    @SerialName("form_url") val formUrl: String,
    @SerialName("bank_invoice_id") val bankInvoiceId: String? = null,
    @SerialName("order_number") val orderNumber: String? = null,
    @SerialName("merchant_login") val merchantLogin: String? = null,
)
