package com.torletor.platform.cart.android

import com.torletor.platform.health.HealthInfo

interface PaymentRepository {
    /**
     * orderId is an Int here but a String in the other two calls.
     */
    suspend fun orderModify(orderId: Int, notification: HealthInfo, removeBox: String)

    suspend fun orderPaymentTypeAgw(orderId: String, bindingId: String, code: Int)

    suspend fun orderPaymentTypeChange(orderId: String, bindingId: String, actionsNum: Int, notification: HealthInfo)
}
