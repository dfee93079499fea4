package com.torletor.platform.cart

interface CourierTimeTrackRepository {
    /**
     * The delivery success value is nullable, unlike staff info, so callers handle null.
     */
    suspend fun getOrderDelivery(orderId: String): Result<Any?>
    suspend fun getOrderStaffInfo(orderId: String): Result<Any>
}
