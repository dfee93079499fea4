package com.torletor.platform.cart.android

/**
 * Интерфейс для управления действиями с промокодами в корзине.
 *
 */
interface CartPromocodeRepository {
    /**
     * Both results are typed Any?, so callers get no typed value and may receive null.
     */
    suspend fun cartPromocodeAdd(promocode: String): Any?
    suspend fun cartPromocodeCancel(): Any?

}
