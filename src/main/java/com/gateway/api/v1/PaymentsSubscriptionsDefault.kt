/*
 * Bundles payment types, bindings and the default payment type into one serializable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs all three fields present.
 */
@Serializable
data class PaymentsSubscriptionsDefault(
    val paymentTypes: List<PaymentType>,
    val bindings: List<BindingsByType>,
    val defaultPaymentType: DefaultPaymentType
)
