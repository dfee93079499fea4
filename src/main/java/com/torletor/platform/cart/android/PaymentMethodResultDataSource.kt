/*
 * Two-way channel for a payment method outcome: producers call success or error, and consumers
 * collect the same Result values from result.
 */
package com.torletor.platform.cart.android

import kotlinx.coroutines.flow.SharedFlow

interface PaymentMethodResultDataSource {
    suspend fun success()

    suspend fun error(throwable: Throwable)

    val result: SharedFlow<Result>

    sealed class Result {
        object Success : Result()
        data class Error(val throwable: Throwable) : Result()
    }
}
