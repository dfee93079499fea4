package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

/**
 * Отображает ошибку загрузки способов оплаты в соответствующее событие.
 */
internal class LoadPaymentTypeErrorMapper : (Throwable) -> List<OrderDetailsEffect> {
    /**
     * Always a single-element list wrapping the original error, which is not rethrown.
     */
    override fun invoke(error: Throwable): List<OrderDetailsEffect> =
        listOf(OrderDetailsEffect.LoadPaymentType.Error(error))
}
