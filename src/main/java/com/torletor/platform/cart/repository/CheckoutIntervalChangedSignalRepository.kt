package com.torletor.platform.cart.repository

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Сигнализирует об изменении интервала доставки
 */
class CheckoutIntervalChangedSignalRepository {

    /**
     * Default MutableSharedFlow has no replay, so signals emitted with no collectors are lost.
     */
    val deliveryIntervalChangedMutableFlow = MutableSharedFlow<Unit>()
}
