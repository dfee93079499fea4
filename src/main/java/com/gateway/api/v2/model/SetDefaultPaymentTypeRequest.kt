/*
 * Kotlinx-serializable request body whose fields map to snake_case JSON keys; bindingId defaults
 * to null when omitted.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetDefaultPaymentTypeRequest(
    @SerialName("payment_type_id")
    val paymentTypeId: Int, @SerialName("binding_id")
    val bindingId: String? = null
)
