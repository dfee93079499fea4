package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Class representing information about the payment and its methods.
 *
 * @property availablePaymentTypes A list of possible [AvailablePaymentType] objects.
 * @property bindings List of possible [AvailableBindingsByType] objects.
 * @property orderPaymentType [OrderPaymentType] object of the order.
 * @property userPaymentType [UserPaymentType] object of the user.
 */
@Serializable
data class OrderPayments(
    val availablePaymentTypes: List<AvailablePaymentType>,
    val bindings: List<AvailableBindingsByType>,
    val orderPaymentType: OrderPaymentType,
    val userPaymentType: UserPaymentType,
)
