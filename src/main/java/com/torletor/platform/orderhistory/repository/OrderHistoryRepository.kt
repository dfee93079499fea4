package com.torletor.platform.orderhistory.repository

import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.health.HealthInfo

/**
 * Repository for order history.
 */
interface OrderHistoryRepository {

    /**
     * Searches orders for the current user.
     *
     * @param page - The page number to fetch.
     * @param query - The search query string.
     * @param healthInfo - An optional object with health information.
     */
    suspend fun searchOrders(
        page: Int,
        healthInfo: HealthInfo,
        query: String
    ): SearchOrdersResponse


    /**
     * Looks up one order by number. Some implementations use only orderNumber and ignore the other
     * arguments.
     */
    suspend fun lookupOrder(
        orderNumber: String,
        isNeedRefreshFullData: Boolean,
        withItemsAsAlcohol: Boolean,
        orderReturn: OrderReturn,
        healthInfo: HealthInfo
    ): OrderLookupResponse
}
