/*
 * Carries the chosen delivery mode, optional store or address ids, availability flags, zones, and
 * the user's stores and addresses (address entries may be null).
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryModeResponse(
    val type: Type,
    val storeId: Int?,
    val addressId: Long?,
    val canDelivery: Boolean,
    val zones: List<Zone>,
    val userStores: List<PickupStore>,
    val userAddresses: List<Address?>,
    val canDeliveryByAddress: Boolean? = null,
) {
    /**
     * Each constant serializes under its lowercase SerialName, which matches its value string.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("delivery")
        DELIVERY("delivery"),
        @SerialName("pickup")
        PICKUP("pickup"),
        @SerialName("shop")
        SHOP("shop")
    }
}
