/*
 * Exposes the web payment state and effect contract, where back() emits BackClick.
 */
package com.torletor.platform.cart.webpayment.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface WebPaymentInteractor : Model<WebPaymentState, WebPaymentEffect>, CoroutineScope {
    fun back() = effect(WebPaymentEffect.BackClick)
}
