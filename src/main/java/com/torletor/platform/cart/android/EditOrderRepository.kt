package com.torletor.platform.cart.android

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.health.HealthInfo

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

    suspend fun cartItemClearAdd(info: HealthInfo)

    suspend fun orderUpdateGetLimit()

    suspend fun orderUpdateItems(stopOnLimit: Boolean)
}
