/*
 * Builds the payment screen's view state. Title, page URL, success and fail URLs and
 * isNeedLoadContent all come from the fixed arguments, and only isLoading comes from the current
 * state.
 */
package com.torletor.platform.cart.webpayment

import com.torletor.platform.cart.webpayment.mvi.WebPaymentState

class WebPaymentStateToViewStateMapper(
    private val arguments: WebPaymentArguments
) : Function1<WebPaymentState, WebPaymentViewState> {
    override fun invoke(state: WebPaymentState): WebPaymentViewState {
        return WebPaymentViewState(
            title = arguments.title,
            url = arguments.url,
            successUrl = arguments.successUrl,
            failUrl = arguments.failUrl,
            isNeedLoadContent = arguments.isNeedLoadContent,
            isLoading = state.isLoading
        )
    }
}
