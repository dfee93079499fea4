package com.torletor.platform.receivemethod.datasource

/**
 * Gets and sets the selected order history tab as a plain Int.
 */
interface OrderHistoryTabDataSource {
    fun setOrderHistoryTabType(type: Int)
    fun getOrderHistoryTabType(): Int
}
