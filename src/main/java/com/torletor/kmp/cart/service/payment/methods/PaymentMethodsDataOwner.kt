/*
 * An owner publishes change ticks, its current identity, and a read result for a given session
 * epoch; getOrThrow unwraps that result.
 */
package com.torletor.kmp.cart.service.payment.methods

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Owner экспортирует только identity и снимок.
 */
internal interface PaymentMethodsDataOwner {
    val changes: Flow<Unit>
    fun currentIdentity(): PaymentMethodsIdentity
    @Throws(Exception::class)
    fun snapshot(expectedSessionEpoch: Long): PaymentMethodsReadResult

}

/**
 * A Rejected result is thrown as CancellationException, with the reason in its message.
 */
internal fun PaymentMethodsReadResult.getOrThrow(): PaymentMethodsOwnerSnapshot =
    when (this) {
        is PaymentMethodsReadResult.Value -> snapshot
        is PaymentMethodsReadResult.Rejected ->
            throw CancellationException("Payment methods: $reason")
    }
