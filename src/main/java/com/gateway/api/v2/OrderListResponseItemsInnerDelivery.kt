package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param storeId id of stock
 * @param storeType Тип склада
 * @param storeFormat Тип хранения на складе
 * @param address Текст адреса
 * @param dateTitle дата доставки текстом
 * @param dateTimeFrom дата с
 * @param dateTimeTo дата по
 */
@Serializable


data class OrderListResponseItemsInnerDelivery (

    @SerialName("type")
    val type: OrderListResponseItemsInnerDelivery.Type,

    @SerialName("storeId")
    val storeId: Int,

    @SerialName("storeType")
    val storeType: String,

    @SerialName("storeFormat")
    val storeFormat: String,

    @SerialName("addressId")
    val addressId: Long,

    @SerialName("address")
    val address: String,

    @SerialName("dateTitle")
    val dateTitle: String? = null,

    @SerialName("dateTimeFrom")
    val dateTimeFrom: String? = null,

    @SerialName("dateTimeTo")
    val dateTimeTo: String? = null

) {

    /**
    * Values: DELIVERY,PICKUP
    */

    @Serializable
    enum class Type(val value: kotlin.String){

        /**
         * Decoding matches the JSON string against this SerialName, not the value property, so the
         * two must stay equal. A type string not listed here makes decoding throw.
         */
        @SerialName(value = "delivery")
        DELIVERY("delivery"),

        /**
         * The wire form is "pickup"; renaming the constant alone leaves the JSON unchanged.
         */
        @SerialName(value = "pickup")
        PICKUP("pickup");
    }

}
