package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

/**
 * Отображает успех загрузки результата способа оплаты в результат.
 */
internal class LoadPaymentTypeSuccessMapper : (Boolean) -> OrderDetailsEffect {
    /**
     * Wraps the flag unchanged, so false is a success effect, not an error.
     */
    override fun invoke(value: Boolean): OrderDetailsEffect =
        OrderDetailsEffect.LoadPaymentType.Success(value)
}
