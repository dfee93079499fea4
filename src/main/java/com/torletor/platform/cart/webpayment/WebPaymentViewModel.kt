/*
 * Holds the payment interactor and the view state mapper, and exposes the interactor's state flow
 * unchanged. When the view model is cleared, it cancels the interactor and then runs the base
 * cleanup.
 */
package com.torletor.platform.cart.webpayment

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.webpayment.mvi.WebPaymentInteractor
import com.torletor.platform.cart.webpayment.mvi.WebPaymentState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class WebPaymentViewModel(
    val interactor: WebPaymentInteractor,
    val stateToViewStateMapper: WebPaymentStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<WebPaymentState> = interactor.stateFlow

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
