/*
 * Models a serializable cart in which only the two counts and delivery are required.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode as null, while a missing count or delivery makes decoding fail.
 */
@Serializable
data class Cart(
    val itemsCount: Int,
    val quantsCount: Int,
    val delivery: Delivery,
    val orderId: String? = null,
    val key: String? = null,
    val items: List<Item>? = null,
    val balances: Balances? = null,
    val prices: CartPrices? = null,
    val chips: CartChips? = null,
    val promoCode: PromoCode? = null,
    val attributes: CartAttributes? = null,
)
