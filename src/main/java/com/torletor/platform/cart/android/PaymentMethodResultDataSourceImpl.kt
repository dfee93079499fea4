/*
 * success() and error() both emit into one hot flow that result exposes read-only.
 */
package com.torletor.platform.cart.android

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentMethodResultDataSourceImpl : PaymentMethodResultDataSource {

    /**
     * No replay or buffer: emit waits for current collectors, and an outcome sent while nobody
     * collects is lost.
     */
    private val paymentMethodErrorFlow = MutableSharedFlow<PaymentMethodResultDataSource.Result>()

    override suspend fun success() {
        paymentMethodErrorFlow.emit(PaymentMethodResultDataSource.Result.Success)
    }

    override suspend fun error(throwable: Throwable) {
        paymentMethodErrorFlow.emit(PaymentMethodResultDataSource.Result.Error(throwable))
    }

    override val result: SharedFlow<PaymentMethodResultDataSource.Result>
        get() = paymentMethodErrorFlow.asSharedFlow()
}
