/*
 * Request body holding one optional payment type ID, null when absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable


data class UpdateCartPaymentMethodRequest (

    val paymentTypeId: Int? = null
)
