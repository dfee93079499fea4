/*
 * Holds one order entry decoded from or encoded to JSON through kotlinx.serialization, with its
 * delivery type restricted to a nested enum. Because every property except id has a null default,
 * JSON that omits those keys still decodes, leaving them null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer treats id as required, so input without an id key fails to decode.
 */
@Serializable
data class OrderListItem (

    val id: kotlin.String,

    val deliveryDate: kotlin.String? = null,

    val paySum: kotlin.Double? = null,

    val goodsCount: kotlin.Long? = null,

    val orderItemList: kotlin.collections.List<OrderListItemOrderInfoEx>? = null,

    val feedBack: kotlin.Boolean? = null,

    val status: OrderListItemStatus? = null,

    val state: OrderListItemState? = null,

    val tipsSentToCourier: kotlin.Boolean? = null,

    val tipsSentToPicker: kotlin.Boolean? = null,

    val pickerPhone: kotlin.String? = null,

    val pickerName: kotlin.String? = null,

    val courierPhone: kotlin.String? = null,

    val courierName: kotlin.String? = null,

    val deliveryTypeId: kotlin.Long? = null,

    val deliveryType: DeliveryType? = null

) {

    /**
     * Values: DELIVERY,PICKUP,SHOP
     */

    @Serializable
    enum class DeliveryType(val value: kotlin.String) {
        /**
         * SerialName sets the JSON string for each constant, and the value property repeats it for
         * use in code, so the two must be changed together.
         */
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop");
    }

}
