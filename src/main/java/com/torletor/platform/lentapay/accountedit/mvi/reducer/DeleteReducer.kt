/*
 * Moves the account edit state through the delete flow by showing or hiding the delete alert and
 * tracking the delete loading state.
 */
package com.torletor.platform.lentapay.accountedit.mvi.reducer

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState

object DeleteReducer : (AccountEditEffect.AccountDelete, AccountEditState) -> AccountEditState {

    override fun invoke(delete: AccountEditEffect.AccountDelete, state: AccountEditState): AccountEditState {
        return when (delete) {
            // Starting a delete sets the Delete loading state and hides the alert in the same
            // step.
            AccountEditEffect.AccountDelete.Delete -> state.copy(
                loadingState = AccountEditState.LoadingState.Delete,
                isDeleteAlertShown = false
            )
            // Success and Error both return to Idle and leave the alert flag as it was.
            AccountEditEffect.AccountDelete.Success,
            is AccountEditEffect.AccountDelete.Error -> state.copy(loadingState = AccountEditState.LoadingState.Idle)
            AccountEditEffect.AccountDelete.HideDialog -> state.copy(isDeleteAlertShown = false)
            AccountEditEffect.AccountDelete.ShowDialog -> state.copy(isDeleteAlertShown = true)
        }
    }
}
