package com.torletor.platform.cart

import com.torletor.platform.health.HealthInfo
import java.time.OffsetDateTime

/**
 * Every call returns Any?, so callers cast results themselves; the lookup and lookupNew variants
 * take identical parameters.
 */
interface OrderRepository {
    suspend fun orderLookup(orderId: String, showTvd: Boolean, showSap: Boolean, returnData: OrderReturn, healthInfo: HealthInfo): Any?
    suspend fun orderLookupNew(orderId: String, showTvd: Boolean, showSap: Boolean, returnData: OrderReturn, healthInfo: HealthInfo): Any?
    suspend fun orderSearch(pageParam: Int, healthInfo: HealthInfo, searchString: String): Any?
    suspend fun recentOrdersStatuses(): Any?
    suspend fun repeatOrder(orderId: String, runCheckCredentialErak: Boolean, returnData: CartReturn, healthInfo: HealthInfo): Any?
    suspend fun hideOrder(healthInfo: HealthInfo, orderId: String): Any?
    suspend fun purchases(dateStart: OffsetDateTime, dateEnd: OffsetDateTime): Any?
    suspend fun purchaseDetails(orderId: String): Any?
}
