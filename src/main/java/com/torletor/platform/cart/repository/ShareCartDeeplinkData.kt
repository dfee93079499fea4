package com.torletor.platform.cart.repository

/**
 * Both fields are nullable, so either may be absent.
 */
data class ShareCartDeeplinkData(
    /** Id корзины куда нужно добавить товары */
    val shareId: String?,
    /** Тип источника открытия */
    val source: String?,
)
