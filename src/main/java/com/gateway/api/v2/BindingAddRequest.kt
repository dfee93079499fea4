/*
 * Serializable payload holding a payment type id plus success and fail URLs, encoded under
 * snake_case keys.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BindingAddRequest(
    @SerialName("payment_type_id") val paymentTypeId: Int,
    @SerialName("success_url") val successUrl: String,
    @SerialName("fail_url") val failUrl: String
)
