/*
 * Serializable response holding the delivery mode, a nullable store id and address id, and a
 * session token.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryModeResponse (
    val type: Type,
    val storeId: Int?,
    val addressId: Long?,
    val sessionToken: String
) {
    /**
     * Values: DELIVERY,PICKUP,SHOP
     */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * SerialName sets the lowercase text used on the wire, and value holds the same string for
         * direct use.
         */
        @SerialName(value = "delivery")
        DELIVERY("delivery"),
        @SerialName(value = "pickup")
        PICKUP("pickup"),
        @SerialName(value = "shop")
        SHOP("shop");
    }
}
