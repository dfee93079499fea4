/*
 * Pairs two item id strings, in-stock and empty, each with its own count.
 */
package com.torletor.platform.cart.finish.mvi

data class OutOfStockPayload(
    val itemIdOutOfStockInstock: String,
    val itemIdOutOfStockEmpty: String,
    val itemIdOutOfStockInstockCount: Int,
    val itemIdOutOfStockEmptyCount: Int
)
