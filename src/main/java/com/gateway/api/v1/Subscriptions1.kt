/*
 * Bundles payment types with their bindings grouped by type into one kotlinx-serializable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions1(
    val paymentTypes: List<PaymentType>,
    val bindings: List<BindingsByType>
)
