/*
 * Defines a serializable city record in which only id and name are required, so JSON without the
 * other keys still decodes with those fields null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse(
    val id: String,
    val name: String,
    val lat: Float? = null,
    val long: Float? = null,
    val mediumStoreConcentration: Boolean? = null,
    val highStoreConcentration: Boolean? = null,
    val deliveryOptionPopupDefaultValue: DeliveryOptionPopupDefaultValue? = null,
    val careerUrl: String? = null,
) {
    @Serializable
    enum class DeliveryOptionPopupDefaultValue(val value: String) {
        /**
         * Each SerialName equals its value string, so the JSON text and value agree.
         */
        @SerialName("delivery") DELIVERY("delivery"),
        @SerialName("pickup") PICKUP("pickup"),
        @SerialName("shop") SHOP("shop")
    }
}
