package com.torletor.platform.cart.android

import com.torletor.platform.health.HealthInfo

interface OrderCancelRepository {
    /**
     * Suspends until cancellation completes; the result is untyped, as Any?.
     */
    suspend fun orderCancel(orderId: String, storeNumber: Int, comment: String, healthInfo: HealthInfo): Any?
}
