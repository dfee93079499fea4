/*
 * Groups checkout attempt phases into two fixed, non-overlapping sets, so callers can check a
 * phase with a plain Set membership test.
 */
package com.torletor.kmp.cart.domain.checkout

object CheckoutAttemptOwner {
    val SUCCESS_SOURCES: Set<CheckoutAttemptPhase> = setOf(
        CheckoutAttemptPhase.ORDER_KNOWN,
        CheckoutAttemptPhase.FINALIZING
    )

    val RESTARTABLE: Set<CheckoutAttemptPhase> = setOf(
        CheckoutAttemptPhase.FAILED,
        CheckoutAttemptPhase.COMPLETED
    )
}
