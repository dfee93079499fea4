/*
 * Holds item ids, prices and quantities as three single strings, not lists.
 */
package com.torletor.platform.cart.analytics

data class CompletePurchaseItemBatch(
    val itemIds: String,
    val itemPrices: String,
    val itemQuantities: String,
)
