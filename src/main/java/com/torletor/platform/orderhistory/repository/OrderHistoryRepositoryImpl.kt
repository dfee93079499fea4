/*
 * Routes order-history search and single-order lookup between two backends. When the brand's
 * order-history config supports the v2 users-order API and the toggle is on, calls go to a v2 data
 * source built here from the injected API client; otherwise they go to OrderRepository. The
 * condition is evaluated on every call.
 */
package com.torletor.platform.orderhistory.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.gateway.api.v2.api.UserApi
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.toggle.TogglesRepository

internal class OrderHistoryRepositoryImpl(
    private val brandConfigProvider: BrandConfigProvider,
    private val orderRepository: OrderRepository,
    private val togglesRepository: TogglesRepository,
    api: UserApi,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : OrderHistoryRepository {

    /**
     * Created once per repository and shared by both methods; the dispatchers and logger are used
     * only through it.
     */
    private val usersOrderDataSourceV2 = UsersOrderDataSourceImplV2(
        userApi = api,
        dispatchers = dispatchers,
        logger = logger
    )

    override suspend fun searchOrders(
        page: Int,
        healthInfo: HealthInfo,
        query: String
    ): SearchOrdersResponse =
        if (brandConfigProvider.orderHistory().supportsUsersOrderApiV2 && togglesRepository.isOrdersV2Agw()) {
            // The v2 path passes the query as type and the page number as offset, and does not use
            // healthInfo.
            usersOrderDataSourceV2.searchOrders(type = query, offset = page)
        } else {
            orderRepository.orderSearch(page, healthInfo, query)
        }

    override suspend fun lookupOrder(
        orderNumber: String,
        isNeedRefreshFullData: Boolean,
        withItemsAsAlcohol: Boolean,
        orderReturn: OrderReturn,
        healthInfo: HealthInfo
    ): OrderLookupResponse =
        if (brandConfigProvider.orderHistory().supportsUsersOrderApiV2 && togglesRepository.isOrdersV2Agw()) {
            // Only the order number reaches the v2 lookup; the refresh, alcohol, return and health
            // arguments are used only by the fallback.
            usersOrderDataSourceV2.lookupOrder(id = orderNumber)
        } else {
            orderRepository.orderLookup(
                orderNumber,
                isNeedRefreshFullData,
                withItemsAsAlcohol,
                orderReturn,
                healthInfo
            )
        }
}
