/*
 * Exposes the interactor's state as mapped view state for the screen and cancels the interactor
 * when the view model is cleared.
 */
package com.torletor.platform.lentapay.approvement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LentaPayApprovementViewModel(
    internal val interactor: LentaPayApprovementInteractor,
    val analytics: LentaPayAnalytics,
    mapper: LentaPayApprovementStateToViewStateMapper
): ViewModel() {

    /**
     * The initial value is mapped from the interactor's current state so collectors get real data
     * at once; Lazily starts upstream at the first subscriber.
     */
    val stateFlow: StateFlow<LentaPayApprovementViewState> = interactor.stateFlow
        .map { mapper(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(interactor.stateFlow.value)
        )

    /**
     * The interactor is a coroutine scope; cancelling it ends its jobs with the screen.
     */
    override fun onCleared() {
        interactor.cancel()

        super.onCleared()
    }
}
