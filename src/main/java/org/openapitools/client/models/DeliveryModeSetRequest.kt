/*
 * Serializable request body choosing a delivery mode; only type is required, while address, store
 * and autodetection default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryModeSetRequest(

    val type: Type,

    val addressId: Long? = null,

    val storeId: Int? = null,

    val autodetection: Boolean? = null,

) {

    @Serializable
    enum class Type(val value: String) {
        /**
         * The JSON text of each constant comes from its SerialName annotation, not from the value
         * property.
         */
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop"),
    }
}
