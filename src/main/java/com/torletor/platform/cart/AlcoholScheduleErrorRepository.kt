package com.torletor.platform.cart

import kotlinx.coroutines.flow.SharedFlow

/**
 * Exposes the pickup alcohol-schedule error flag, set through orderAlcoholScheduleError, as a
 * flow.
 */
interface AlcoholScheduleErrorRepository {

    fun isPickupOrderAlcoholScheduleError(): SharedFlow<Boolean>

    /**
     * Устанавливает флаг ошибки расписания продажи алкоголя для заказа самовывоза
     */
    fun orderAlcoholScheduleError(hasError: Boolean)

}
