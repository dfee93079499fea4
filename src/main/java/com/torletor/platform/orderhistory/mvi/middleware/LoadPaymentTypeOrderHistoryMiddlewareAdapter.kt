package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.common.mvi.middleware.LoadPaymentTypeMiddleware
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.PaymentEffect.LoadPaymentType

/**
 * реализует отображение интересных действий [LoadPaymentTypeMiddleware] к действиям бизнес-логики [OrdersHistoryEffect] и [OrdersHistoryState]
 */
internal class LoadPaymentTypeOrderHistoryMiddlewareAdapter(
    filter: LoadPaymentTypeOrderHistoryMiddlewareAdapterFilter,
    errorMapper: LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda0,
    key: OrdersHistoryEffect,
    successMapper: LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda1,
    idSelector: LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda2,
) : LoadPaymentTypeMiddleware.Adapter<OrdersHistoryEffect, OrdersHistoryState, LoadPaymentType.Start>(
        filter,
        errorMapper,
        key,
        successMapper,
        idSelector
    )
