/*
 * Models a store's delivery data for kotlinx.serialization, mapping capitalised JSON keys onto
 * properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the input decodes as null.
 */
@Serializable
data class CartDeliveryStore(
    @SerialName("Market")
    val market: CartDeliveryStoreMarket? = null,

    @SerialName("City")
    val city: CartDeliveryStoreCity? = null,

    @SerialName("Division")
    val division: CartDeliveryStoreDivision? = null,

    @SerialName("Area")
    val area: List<CartDeliveryStoreAreaItem>? = null,

    @SerialName("ChangeData")
    val changeData: CartDeliveryStoreChangeData? = null
)
