/*
 * Exposes the interactor's state flow and holds the state-to-view-state mapper for the screen.
 * When the ViewModel is cleared, it cancels the interactor as a coroutine scope, which stops its
 * work.
 */
package com.torletor.platform.lentapay.accountedit

import androidx.lifecycle.ViewModel
import com.torletor.platform.lentapay.accountedit.mapper.AccountEditStateToViewStateMapper
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditInteractor
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class AccountEditViewModel(
    internal val interactor: AccountEditInteractor,
    val stateToViewStateMapper: AccountEditStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<AccountEditState> = interactor.stateFlow

    /**
     * Cancels before super.onCleared, so no interactor work outlives the ViewModel.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
