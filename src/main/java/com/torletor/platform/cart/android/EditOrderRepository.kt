/*
 * Declares the suspend network calls for editing an existing order and refreshing its items. Every
 * call wraps its outcome in a NetworkResult, either a success payload or a BaseNetworkError.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderUpdateGetLimit
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface EditOrderRepository {
    /**
     * Only orderId is required and every other argument is nullable; on success the result carries
     * an Order.
     */
    suspend fun orderEditWithResult(
        orderId: String,
        buyerNote: String?,
        noProductActionId: Int?,
        address: UserAddress?,
        deliveryIntervalId: String?,
        leaveOrderAtDoor: Boolean?,
        dontCallDoor: Boolean?
    ): NetworkResult<Order, BaseNetworkError>

    suspend fun cartItemClearAdd(info: HealthInfo): NetworkResult<Any, BaseNetworkError>

    suspend fun orderUpdateGetLimit(): NetworkResult<OrderUpdateGetLimit, BaseNetworkError>

    /**
     * The stopOnLimit flag is passed through unchanged to whatever implements the update.
     */
    suspend fun orderUpdateItems(stopOnLimit: Boolean): NetworkResult<Any, BaseNetworkError>
}
