/*
 * Suspending contract that loads a user's layout ids and sends an order's tips, passed as a
 * string, with HealthInfo.
 */
package com.torletor.platform.cart

import com.torletor.platform.health.HealthInfo

interface TipsRepository {
    suspend fun getVelrovioLayoutIds(userId: String): LayoutsIdResponse
    suspend fun userSentTips(orderId: String, tips: String, healthInfo: HealthInfo): Any
}
