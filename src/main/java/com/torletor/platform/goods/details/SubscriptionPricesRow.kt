/*
 * Immutable row that pairs a price role and name with price parts.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.android.entity.PriceParts

data class SubscriptionPricesRow(
    val role: SubscriptionPriceRole,
    val name: String,
    val priceParts: PriceParts
)
