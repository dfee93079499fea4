/*
 * Holds the delivery details of one order list item, read from and written to JSON through
 * kotlinx.serialization under the keys given by each SerialName.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults are required keys, so decoding fails if any is missing; the date fields
 * default to null.
 */
@Serializable

data class OrderListResponseItemsInnerDelivery (

    @SerialName("type")
    val type: Type,

    @SerialName("storeId")
    val storeId: kotlin.Int,

    @SerialName("storeType")
    val storeType: kotlin.String,

    @SerialName("storeFormat")
    val storeFormat: kotlin.String,

    @SerialName("addressId")
    val addressId: kotlin.Long,

    @SerialName("address")
    val address: kotlin.String,

    @SerialName("dateTitle")
    val dateTitle: kotlin.String? = null,

    @SerialName("dateTimeFrom")
    val dateTimeFrom: kotlin.String? = null,

    @SerialName("dateTimeTo")
    val dateTimeTo: kotlin.String? = null

) {

    /**
     *
     * Values: delivery,pickup
     */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * The SerialName sets the JSON text, so any other type string fails to decode.
         */
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup");
    }

}
