package com.torletor.platform.cart.repository

/**
 * Репозиторий для отправки сигнала об успешном редактировании заказа
 */
interface OrderEditingResultRepository {
    /**
     * Suspending call, so it must run inside a coroutine.
     */
    suspend fun sendSuccess()
}
