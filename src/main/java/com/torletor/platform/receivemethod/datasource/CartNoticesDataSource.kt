package com.torletor.platform.receivemethod.datasource

/**
 * Stores a shown flag for cart notices separately for each order id.
 */
interface CartNoticesDataSource {
    fun setOrderEditCartNoticesShown(orderId: String, shown: Boolean)
    fun getOrderEditCartNoticesShown(orderId: String): Boolean
}
