/*
 * Serializable request body choosing a delivery mode: a required type plus optional address, store
 * and autodetection fields, each defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryModeSetRequest(
    val type: Type,
    val addressId: Long? = null,
    val storeId: Int? = null,
    val autodetection: Boolean? = null,
) {
    /**
     * Each constant's SerialName matches its value, so the JSON text and the value property agree.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("delivery")
        DELIVERY("delivery"),

        @SerialName("pickup")
        PICKUP("pickup"),

        @SerialName("shop")
        SHOP("shop"),
    }
}
