/*
 * Exposes the interactor's state to the UI as view state by mapping every emission through the
 * mapper, and cancels the interactor when the ViewModel is cleared.
 */
package com.torletor.platform.lentapay.payment.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.lentapay.payment.result.mapper.PaymentResultStateToViewStateMapper
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaymentResultViewModel(
    val interactor: PaymentResultInteractor,
    mapper: PaymentResultStateToViewStateMapper,
) : ViewModel() {

    /**
     * Seeding with the mapped current value makes stateFlow.value usable right away; Lazily starts
     * mapping at the first collector and keeps it running until viewModelScope ends.
     */
    val stateFlow = interactor.stateFlow.map(mapper::invoke)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            mapper(interactor.stateFlow.value),
        )

    override fun onCleared() {
        // The interactor is itself a coroutine scope, so this stops its work.
        interactor.cancel()
        super.onCleared()
    }
}
