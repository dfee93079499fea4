/*
 * Wraps one Market value; equality and hashing come from that value alone.
 */
package com.torletor.platform.cart.entity

data class DeliveryStoreMarket(val market: Market)
