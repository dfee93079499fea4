/*
 * Serializable group of OrderPaymentsBinding entries under a single payment type id.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AvailableBindingsByType(
    val paymentTypeId: Int,
    val list: List<OrderPaymentsBinding>,
)
