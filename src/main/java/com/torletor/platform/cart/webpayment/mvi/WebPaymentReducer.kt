/*
 * Computes the next payment state from each effect. An error or a finished load ends loading, and
 * the first page start records its time once. Every other effect leaves the state as it was.
 */
package com.torletor.platform.cart.webpayment.mvi

class WebPaymentReducer : (WebPaymentEffect, WebPaymentState) -> WebPaymentState {
    override fun invoke(effect: WebPaymentEffect, state: WebPaymentState): WebPaymentState {
        val firstPageStartMilliseconds = state.firstPageStartMilliseconds
        val isLoading = state.isLoading
        return when (effect) {
            is WebPaymentEffect.Error,
            is WebPaymentEffect.Loaded -> {
                // Error and Loaded both clear isLoading and keep the recorded start time.
                WebPaymentState(
                    isLoading = false,
                    firstPageStartMilliseconds = firstPageStartMilliseconds
                )
            }
            is WebPaymentEffect.PageStarted -> {
                // A value of 0 means unset, so only the first PageStarted stamps a time. For
                // example, starts at 1000 and then at 2500 keep 1000.
                if (firstPageStartMilliseconds == 0L) {
                    // isLoading is carried over rather than set, so a page start after Loaded
                    // keeps it false.
                    WebPaymentState(
                        isLoading = isLoading,
                        firstPageStartMilliseconds = effect.currentTimeMillis
                    )
                } else {
                    state
                }
            }
            is WebPaymentEffect.BackClick,
            is WebPaymentEffect.OnRecivedSslError,
            is WebPaymentEffect.LogError -> {
                state
            }
        }
    }
}
