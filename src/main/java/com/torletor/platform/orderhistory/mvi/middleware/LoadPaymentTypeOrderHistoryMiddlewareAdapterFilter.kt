package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.PaymentEffect.LoadPaymentType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

import kotlin.jvm.functions.Function1

internal object LoadPaymentTypeOrderHistoryMiddlewareAdapterFilter : Function1<Flow<Any>, Flow<LoadPaymentType.Start>> {
    /**
     * Keeps only LoadPaymentType.Start items; filterIsInstance infers that type from the return
     * type.
     */
    override fun invoke(sourceFlow: Flow<Any>): Flow<LoadPaymentType.Start> = sourceFlow.filterIsInstance()
}
