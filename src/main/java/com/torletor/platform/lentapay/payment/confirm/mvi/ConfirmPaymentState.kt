/*
 * Immutable screen state for confirming a payment: an optional network error, timer seconds,
 * separate confirm and cancel loading flags, and whether the cancel alert shows.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi

import com.lansatec.core.error.errors.BaseNetworkError

data class ConfirmPaymentState(
    val error: BaseNetworkError?,
    val timerSeconds: Long,
    val isConfirmLoading: Boolean,
    val isCancelLoading: Boolean,
    val isCancelAlertShown: Boolean,
)
