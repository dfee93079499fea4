/*
 * Plain arguments for the pickup location screen: order id, store alias and analytics source.
 */
package com.torletor.platform.cart.findpickuplocation

import com.torletor.platform.cart.analytics.WherePlaceCncSource

data class FindPickupLocationArguments(
    val orderId: String,
    val storeAlias: String,
    val analyticsSource: WherePlaceCncSource,
)
