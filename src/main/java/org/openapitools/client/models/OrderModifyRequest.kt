/*
 * Request body for changing an order; id and paymentTypeId are required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * The two flags default to null when absent.
 */
@Serializable

data class OrderModifyRequest (

    val id: kotlin.String,

    val paymentTypeId: kotlin.Int,

    val canceled: kotlin.Boolean? = null,

    val deliveryPremature: kotlin.Boolean? = null

)
