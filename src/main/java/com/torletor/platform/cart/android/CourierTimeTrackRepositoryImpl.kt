/*
 * Loads an order's courier delivery window and courier staff info from the order API and maps the
 * responses to domain types. Each request runs on the IO dispatcher through networkCall, given the
 * API call, a mapper, the logger and null, and returns a NetworkResult holding either the mapped
 * value or a BaseNetworkError. Only the delivery-window request goes through Pool.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CourierEta
import com.torletor.platform.cart.CourierTimeTrackRepository
import com.torletor.platform.cart.OrderCourierStaffInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.pool.Pool
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions

class CourierTimeTrackRepositoryImpl(
    private val orderApi: OrderApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : CourierTimeTrackRepository {

    override suspend fun getOrderDelivery(orderId: String): NetworkResult<CourierEta, BaseNetworkError> {
        // Concurrent requests for the same order share one pooled operation
        return Pool.operation("order/$orderId/delivery", POOL_WAITING_TIME) {
            withContext(dispatchers.io) {
                networkCall(
                    { orderApi.orderDelivery(orderId, ApiOptions(SOURCE_CLIENT)) },
                    { CourierEta(it.deliveryFrom, it.deliveryTo) },
                    logger,
                    null
                )
            }
        }
    }

    /**
     * Not pooled, so every call sends its own request; the response is reduced to whether
     * courierTaxi is non-null.
     */
    override suspend fun getOrderStaffInfo(orderId: String): NetworkResult<OrderCourierStaffInfo, BaseNetworkError> {
        return withContext(dispatchers.io) {
            networkCall(
                { orderApi.orderStaffInfo(orderId, ApiOptions(SOURCE_CLIENT)) },
                { OrderCourierStaffInfo(it.courierTaxi != null) },
                logger,
                null
            )
        }
    }

    companion object {
        private const val SOURCE_CLIENT = "CL"
        /**
         * Waiting time passed to Pool.operation for delivery-window requests.
         */
        private const val POOL_WAITING_TIME = 500L
    }
}
