/*
 * Lists every input the confirm-payment store accepts. These are the screen being shown, the timer
 * start and its ticks, confirm and cancel requests with their start, success and error outcomes,
 * opening and closing the cancel dialog, and navigation outcomes. Nested sealed interfaces group
 * these by flow, so a when over one group can be exhaustive.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi

import com.lansatec.core.error.errors.BaseNetworkError

sealed interface ConfirmPaymentEffect {

    object ScreenShown : ConfirmPaymentEffect

    /**
     * The interactor sends this once at creation, with the seconds still left when the store is
     * built.
     */
    data class StartTimer(val initialSeconds: Long) : ConfirmPaymentEffect

    data class TimerSecondsChanged(val seconds: Long) : ConfirmPaymentEffect

    sealed interface Confirm : ConfirmPaymentEffect {

        object Start : Confirm

        object Success : Confirm

        data class Error(val error: BaseNetworkError) : Confirm
    }

    sealed interface Cancel : ConfirmPaymentEffect {

        object Start : Cancel

        object Success : Cancel

        data class Error(val error: BaseNetworkError) : Cancel

        object ShowDialog : Cancel

        object CloseDialog : Cancel
    }

    sealed interface Navigation : ConfirmPaymentEffect {

        object Close : Navigation

        data class Error(val error: BaseNetworkError) : Navigation

        data class Snackbar(val error: BaseNetworkError) : Navigation

        object Timeout : Navigation
    }
}
