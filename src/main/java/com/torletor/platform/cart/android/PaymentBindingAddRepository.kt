package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface PaymentBindingAddRepository {
    suspend fun paymentBindingAdd(
        successUrl: String,
        failUrl: String,
        paymentTypeId: Int,
        healthInfo: HealthInfo
    ): NetworkResult<String, BaseNetworkError>
}
