/*
 * Serializable pair of required string ids, one for a payment type and one for a binding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsPaymentUpdateRequest (

    val paymentTypeId: String,

    val bindingId: String

)
