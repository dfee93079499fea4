/*
 * Declares the order network calls: lookup, search, repeat, hide and purchase queries. Lookup,
 * search and repeat wrap their result in NetworkResult with BaseNetworkError as the error type.
 * recentOrdersStatuses, hideOrder, purchases and purchaseDetails return Any?, so callers must cast
 * the result themselves.
 */
package com.torletor.platform.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.OrderRepeatDomainResponse
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import java.time.OffsetDateTime

interface OrderRepository {
    /**
     * OrderReturn carries three flags that are passed along with the lookup, and showTvd and
     * showSap are passed as separate booleans.
     */
    suspend fun orderLookup(orderId: String, showTvd: Boolean, showSap: Boolean, returnData: OrderReturn, healthInfo: HealthInfo): NetworkResult<OrderLookup, BaseNetworkError>
    /**
     * Takes the same parameters and returns the same type as orderLookup, so callers can switch
     * between the two without other changes.
     */
    suspend fun orderLookupNew(orderId: String, showTvd: Boolean, showSap: Boolean, returnData: OrderReturn, healthInfo: HealthInfo): NetworkResult<OrderLookup, BaseNetworkError>
    suspend fun orderSearch(pageParam: Int, healthInfo: HealthInfo, searchString: String): NetworkResult<List<Order>, BaseNetworkError>
    suspend fun recentOrdersStatuses(): Any?
    suspend fun repeatOrder(orderId: String, runCheckCredentialErak: Boolean, returnData: CartReturn, healthInfo: HealthInfo): NetworkResult<OrderRepeatDomainResponse, BaseNetworkError>
    suspend fun hideOrder(healthInfo: HealthInfo, orderId: String): Any?
    suspend fun purchases(dateStart: OffsetDateTime, dateEnd: OffsetDateTime): Any?
    suspend fun purchaseDetails(orderId: String): Any?
}
