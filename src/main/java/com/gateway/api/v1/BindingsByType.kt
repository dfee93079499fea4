/*
 * Pairs a payment type id with a list of Binding values, serializable through
 * kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BindingsByType(
    val paymentTypeId: Int,
    val list: List<Binding>
)
