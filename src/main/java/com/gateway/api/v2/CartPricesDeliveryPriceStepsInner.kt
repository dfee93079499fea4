/*
 * Two required Long amounts serialized under the JSON keys cartPrice and deliveryPrice; neither
 * has a default, so decoding fails when either key is absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CartPricesDeliveryPriceStepsInner(
    @SerialName(value = "cartPrice")
    public val cartPrice: Long,
    @SerialName(value = "deliveryPrice")
    public val deliveryPrice: Long,
)
