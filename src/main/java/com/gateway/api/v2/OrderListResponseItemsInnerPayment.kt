/*
 * Serializable payment record; only paymentTypeId must be present, while the status code and both
 * link lists become null when absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponseItemsInnerPayment(
    val paymentTypeId: Int,
    val paymentStatusCode: Int? = null,
    val paymentCheckLinks: List<String>? = null,
    val refundCheckLinks: List<String>? = null
)
