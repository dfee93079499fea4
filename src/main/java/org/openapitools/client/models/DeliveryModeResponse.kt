/*
 * Holds a delivery-mode reply decoded with kotlinx.serialization: the chosen mode, an optional
 * store or address id, and the user's zones, pickup stores and addresses.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only canDeliveryByAddress has a default, so it alone may be absent from the JSON.
 */
@Serializable
data class DeliveryModeResponse(
    val type: Type,
    val storeId: Int?,
    val addressId: Long?,
    val canDelivery: Boolean,
    val zones: List<Zone>,
    val userStores: List<PickupStore>,
    val userAddresses: List<Address>,
    val canDeliveryByAddress: Boolean? = null
) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * Each value repeats its serial name.
         */
        @SerialName("delivery") DELIVERY("delivery"),
        @SerialName("pickup") PICKUP("pickup"),
        @SerialName("shop") SHOP("shop")
    }

}
