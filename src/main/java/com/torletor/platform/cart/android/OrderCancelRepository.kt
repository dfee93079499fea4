/*
 * Declares a suspending call that cancels an order with a reason id and an optional comment,
 * giving back a network result of Unit or a network error.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface OrderCancelRepository {
    suspend fun orderCancel(
        orderId: String,
        cancellationReasonId: Int,
        comment: String?,
        healthInfo: HealthInfo
    ): NetworkResult<Unit, BaseNetworkError>
}
