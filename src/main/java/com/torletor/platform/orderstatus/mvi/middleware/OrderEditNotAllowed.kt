/*
 * Reports a refused cart edit to analytics, then pushes two effects into the caller's collector:
 * NotAllowed first, then a LoadOrder start that reloads the order.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.log.ErrorType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Достаем необходимые значения, логируем ошибку и выставляем эффект ошибки
 */
internal suspend fun emitOrderEditNotAllowed(
    collector: FlowCollector<OrderStatusEffect>,
    analytics: CartAnalytics,
    cache: CartCache,
    orderId: String,
    errorData: String?,
) {
    // A null cart gives empty cart and user ids in the report instead of failing.
    val cart = cache.getCart()
    analytics.onErrorCartEditing(
        "",
        "Сборка заказа уже началась, редактирование недоступно",
        errorData.orEmpty(),
        cart?.id.orEmpty(),
        cart?.let { it.userId.toString() }.orEmpty(),
        orderId,
        ErrorType.SNACK_BAR_ERROR,
    )
    collector.emit(OrderStatusEffect.StartOrderEditing.NotAllowed)
    // Перезагружаем заказ после ошибки
    collector.emit(
        OrderStatusEffect.LoadOrder.Start(false, true, true),
    )
}
