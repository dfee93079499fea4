/*
 * Serializable holder for two optional strings; missing JSON fields decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentInfo(
    val web: String? = null,
    val mobile: String? = null
)
