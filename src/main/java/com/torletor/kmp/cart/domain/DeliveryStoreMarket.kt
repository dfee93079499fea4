/*
 * Wraps a single Market value in its own immutable data class.
 */
package com.torletor.kmp.cart.domain

data class DeliveryStoreMarket(
    val market: Market,
)
