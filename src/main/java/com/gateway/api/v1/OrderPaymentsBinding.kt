package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Class containing information about the user's saved card or bindings.
 *
 * @property bindingId Binding ID.
 * @property maskedCardNumber [Optional] Card number in masked format.
 * @property paymentSystem [Optional] Payment system.
 * @property bankName [Optional] Bank name.
 */
@Serializable
data class OrderPaymentsBinding(
    val bindingId: String,
    val maskedCardNumber: String? = null,
    val paymentSystem: String? = null,
    val bankName: String? = null,
)
