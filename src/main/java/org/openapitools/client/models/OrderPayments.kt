/*
 * Holds an order's payment options and payment types; no field has a default, so decoding needs
 * all four.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderPayments (
    val availablePaymentTypes: List<AvailablePaymentType>,

    val bindings: List<AvailableBindingsByType>,

    val orderPaymentType: OrderPaymentType,

    val userPaymentType: UserPaymentType
)
