/*
 * Models a city record exchanged as JSON through kotlinx.serialization, where only id and name
 * must be present and every other field decodes to null when its key is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property named long is read from and written to the JSON key "long".
 */
@Serializable

data class CityResponse (

    val id: kotlin.String,

    val name: kotlin.String,

    val lat: kotlin.Float? = null,

    @SerialName(value = "long") 
    val long: kotlin.Float? = null,

    val mediumStoreConcentration: kotlin.Boolean? = null,

    val highStoreConcentration: kotlin.Boolean? = null,

    val deliveryOptionPopupDefaultValue: DeliveryOptionPopupDefaultValue? = null,

    val careerUrl: kotlin.String? = null

) {

    /**
    * Values: DELIVERY,PICKUP,SHOP
    */

    @Serializable
    enum class DeliveryOptionPopupDefaultValue(val value: kotlin.String) {
        /**
         * Each constant's SerialName sets its JSON string, and value repeats that same string for
         * use in code, so the two should be changed together.
         */
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop");
    }

}
