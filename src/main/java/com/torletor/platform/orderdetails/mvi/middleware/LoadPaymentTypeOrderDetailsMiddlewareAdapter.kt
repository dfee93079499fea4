package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.cart.common.mvi.middleware.LoadPaymentTypeMiddleware
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow

/**
 * Адаптер для middleware загрузки способов оплаты – см. [LoadPaymentTypeMiddleware.Adapter].
 */
internal class LoadPaymentTypeOrderDetailsMiddlewareAdapter(
    filter: (Flow<OrderDetailsEffect>) -> Flow<OrderDetailsEffect.LoadPaymentType.Start>,
    mapperError: (Throwable) -> List<OrderDetailsEffect>,
    navigateToRepeatPaymentEffect: OrderDetailsEffect,
    mapperSuccess: (Boolean) -> OrderDetailsEffect,
    selectOrderId: (OrderDetailsState) -> String,
) : LoadPaymentTypeMiddleware.Adapter<OrderDetailsEffect, OrderDetailsState, OrderDetailsEffect.LoadPaymentType.Start>(
    effectFilter = filter,
    loadPaymentTypeErrorEffect = mapperError,
    navigateToRepeatPaymentEffect = navigateToRepeatPaymentEffect,
    loadPaymentTypeSuccessEffect = mapperSuccess,
    orderId = selectOrderId,
)
