package com.torletor.kmp.cart.domain.checkout

enum class CheckoutAttemptPhase {
    ORDER_KNOWN,
    FINALIZING,
    FAILED,
    COMPLETED,
}
