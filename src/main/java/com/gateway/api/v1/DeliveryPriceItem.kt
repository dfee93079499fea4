/*
 * Pairs two optional integers, price and stage, read by kotlinx.serialization under the same
 * lowercase key names.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes as null.
 */
@Serializable
data class DeliveryPriceItem(
    @SerialName("price")
    val price: Int? = null,

    @SerialName("stage")
    val stage: Int? = null,
)
