/*
 * Turns the interactor's state flow into a StateFlow of view states and cancels the interactor
 * when the view model is cleared.
 */
package com.torletor.platform.lentapay.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LentaPayRateViewModel(
    val interactor: LentaPayRateInteractor,
    mapper: LentaPayRateStateToViewStateMapper,
) : ViewModel() {

    /**
     * The initial value is mapped synchronously from the current state, so readers get a view
     * state before Lazily starts upstream collection on the first subscriber.
     */
    val stateFlow = interactor.stateFlow
        .map(mapper)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            mapper(interactor.stateFlow.value)
        )

    override fun onCleared() {
        // interactor is a CoroutineScope, so cancelling it stops its coroutines.
        interactor.cancel()
        super.onCleared()
    }
}
