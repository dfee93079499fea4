/*
 * Closed set of SPay payment outcomes, where only Error carries data: a throwable plus an optional
 * description.
 */
package com.torletor.platform.payments.entity

sealed class SPayPaymentsResult {
    data object Processing : SPayPaymentsResult()
    data object Success : SPayPaymentsResult()
    data object Cancel : SPayPaymentsResult()
    data class Error(val throwable: Throwable, val description: String?) : SPayPaymentsResult()
}
