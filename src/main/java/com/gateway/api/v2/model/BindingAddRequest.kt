package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Add binding request.
 */
@Serializable
data class BindingAddRequest(
    @SerialName("payment_type_id")
    val paymentTypeId: Int,
    @SerialName("success_url")
    val successUrl: String,
    @SerialName("fail_url")
    val failUrl: String
)
