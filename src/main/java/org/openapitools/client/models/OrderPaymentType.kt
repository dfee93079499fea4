/*
 * Serializable pair of a payment type id and a binding id, with both fields required when
 * decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class OrderPaymentType (

    val typeId: Int,

    val bindingId: String

)
