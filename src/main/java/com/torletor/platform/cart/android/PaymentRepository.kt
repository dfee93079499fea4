/*
 * Contract for server calls that change how an order is paid; each suspends and yields Unit on
 * success or a BaseNetworkError.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface PaymentRepository {
    suspend fun orderModify(orderId: String, paymentTypeId: Int, healthInfo: HealthInfo?): NetworkResult<Unit, BaseNetworkError>

    /**
     * Unlike the other two calls, this one takes no HealthInfo.
     */
    suspend fun orderPaymentTypeAgw(orderId: String, bindingId: String, paymentTypeId: Int): NetworkResult<Unit, BaseNetworkError>

    suspend fun orderPaymentTypeChange(
        orderId: String,
        bindingId: String,
        paymentTypeId: Int,
        healthInfo: HealthInfo?
    ): NetworkResult<Unit, BaseNetworkError>
}
