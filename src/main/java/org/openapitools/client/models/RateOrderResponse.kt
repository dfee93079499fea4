package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param orderId ID of the order
 */
@Serializable

data class RateOrderResponse (

    /* ID of the order */
    @SerialName(value = "orderId") val orderId: kotlin.String

)
