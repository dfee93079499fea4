/*
 * Pairs an item's SKU with its quantity in a shared cart.
 */
package com.torletor.platform.cart.entity.sharecart

data class ShareCartItemDomain(
    val sku: String,
    val quantity: Int
)
