package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.entity.startpage.Basket

/**
 * Converts a possibly null Cart to a Basket: null gives zero positions and null fields, and a
 * non-numeric deliveryStoreId becomes null.
 */
internal fun Cart?.toBasket(): Basket = Basket(
    positionsCount = this?.positionsCount ?: 0,
    deliveryStoreAlias = this?.deliveryStoreAlias,
    deliveryStoreId = this?.deliveryStoreId?.toIntOrNull(),
    userId = this?.userId,
    deliveryType = this?.deliveryType
)
