/*
 * Maps the interactor's state into a view state as a StateFlow for the screen, and cancels the
 * interactor when the view model is cleared.
 */
package com.torletor.platform.lentapay.payment.confirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.lentapay.payment.confirm.mapper.ConfirmPaymentStateToViewStateMapper
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ConfirmPaymentViewModel(
    val interactor: ConfirmPaymentInteractor,
    mapper: ConfirmPaymentStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<ConfirmPaymentViewState> = interactor
        .stateFlow
        .map(mapper::invoke)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = interactor.stateFlow.value.let(mapper::invoke)
        )

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
