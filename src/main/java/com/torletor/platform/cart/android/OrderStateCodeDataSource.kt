package com.torletor.platform.cart.android

interface OrderStateCodeDataSource {
    fun updateOrderStateCode(orderId: String)
    fun isNotHideButton(orderId: String): Boolean
}

class OrderStateCodeDataSourceImpl : OrderStateCodeDataSource {

    private val updatedOrderIds = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    override fun updateOrderStateCode(orderId: String) {
        updatedOrderIds.add(orderId)
    }

    override fun isNotHideButton(orderId: String): Boolean = orderId !in updatedOrderIds
}
