package com.torletor.platform.coupons.repository

import java.util.Date

/**
 * Интерфейс для получения даты
 */
public fun interface TransferCouponDateRepository {
    /**
     * Получить количество времени до указанной даты
     */
    fun getSecondsBeforeEnd(endTime: Date): Long
}
