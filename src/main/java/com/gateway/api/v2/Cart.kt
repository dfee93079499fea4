/*
 * Holds a shopping cart's JSON form for kotlinx.serialization, with each property bound to a key
 * of the same name.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless itemsCount, quantsCount and delivery are present; every other key may be
 * absent and then stays null. With default Json settings, nulls left at their default are not
 * written when encoding.
 */
@Serializable
data class Cart(

    @SerialName("itemsCount")
    val itemsCount: Int,

    @SerialName("quantsCount")
    val quantsCount: Int,

    @SerialName("delivery")
    val delivery: com.gateway.api.v2.Delivery,

    @SerialName("orderId")
    val orderId: String? = null,

    @SerialName("key")
    val key: String? = null,

    @SerialName("items")
    val items: List<Item>? = null,

    @SerialName("balances")
    val balances: Balances? = null,

    @SerialName("prices")
    val prices: CartPrices? = null,

    @SerialName("chips")
    val chips: CartChips? = null,

    @SerialName("promoCode")
    val promoCode: PromoCode? = null,

    @SerialName("attributes")
    val attributes: CartAttributes?=null

)
