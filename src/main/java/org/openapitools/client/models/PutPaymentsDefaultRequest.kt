/*
 * Serializable payload with a required paymentTypeId and an optional bindingId that defaults to
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class PutPaymentsDefaultRequest (

    val paymentTypeId: kotlin.Int,

    val bindingId: kotlin.String? = null

)
