/*
 * Serializable pair of Long values under the JSON keys cartPrice and deliveryPrice; both keys must
 * be present.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CartPricesDeliveryPriceStepsInner (

    @SerialName(value = "cartPrice") val cartPrice: kotlin.Long,

    @SerialName(value = "deliveryPrice") val deliveryPrice: kotlin.Long

)
