/*
 * Carries one payment type id and one binding id as a kotlinx-serializable request.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsPaymentUpdateRequest(
    val paymentTypeId: String,
    val bindingId: String
)
