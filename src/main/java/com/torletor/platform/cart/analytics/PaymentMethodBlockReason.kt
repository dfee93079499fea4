package com.torletor.platform.cart.analytics

/**
 * Причина, по которой способ оплаты заблокирован
 */
enum class PaymentMethodBlockReason(val value: String) {
    /**
     * value holds the string reported for each block reason.
     */
    TIME_PASSED("time_passed"),
    ONLY_PICKUP("only_pickup"),
}
