package com.torletor.platform.cart.android

import com.torletor.platform.health.HealthInfo

interface NoProductRepository {
    /**
     * Returns Any, so callers must check the result type themselves.
     */
    suspend fun noProductAction(healthInfo: HealthInfo): Any
}
