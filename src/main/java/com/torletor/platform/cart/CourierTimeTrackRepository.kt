/*
 * Fetches by order id the courier delivery window and the courier staff info, each as a
 * NetworkResult that carries BaseNetworkError on failure.
 */
package com.torletor.platform.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult

interface CourierTimeTrackRepository {
    suspend fun getOrderDelivery(orderId: String): NetworkResult<CourierEta, BaseNetworkError>
    suspend fun getOrderStaffInfo(orderId: String): NetworkResult<OrderCourierStaffInfo, BaseNetworkError>
}
