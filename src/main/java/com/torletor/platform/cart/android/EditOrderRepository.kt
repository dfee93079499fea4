package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.entity.order.OrderUpdateGetLimit
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface EditOrderRepository {
    /**
     * The last five parameters are nullable, so callers may leave out the cart version, address
     * and flags.
     */
    suspend fun orderEditWithResult(
        orderId: String,
        cartSessionId: String,
        cartVersion: Int?,
        userAddress: UserAddress?,
        lastOrderIdToChange: String?,
        isPriorityPickingToShop: Boolean?,
        isPickup: Boolean?
    )

    suspend fun cartItemClearAdd(info: HealthInfo): NetworkResult<Any, BaseNetworkError>

    suspend fun orderUpdateGetLimit(): NetworkResult<OrderUpdateGetLimit, BaseNetworkError>

    suspend fun orderUpdateItems(stopOnLimit: Boolean): NetworkResult<Any, BaseNetworkError>
}
