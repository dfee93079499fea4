/*
 * Contract to emit, consume and clear a pending repeat-order id.
 */
package com.torletor.platform.cart.repository

interface RepeatOrderDeeplinkRepository {
    suspend fun consumeOrderId(): String?
    suspend fun emitOrderId(orderId: String)
    suspend fun clear()
}
