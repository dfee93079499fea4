/*
 * Applies account update effects by editing the name and tracking the update loading state.
 */
package com.torletor.platform.lentapay.accountedit.mvi.reducer

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState

object UpdateReducer : (AccountEditEffect.AccountUpdate, AccountEditState) -> AccountEditState {

    override fun invoke(update: AccountEditEffect.AccountUpdate, state: AccountEditState): AccountEditState {
        return when (update) {
            is AccountEditEffect.AccountUpdate.ChangeName -> state.copy(accountName = update.name)
            AccountEditEffect.AccountUpdate.Update -> state.copy(loadingState = AccountEditState.LoadingState.Update)
            // Success and Error both set loading back to Idle, the same end state that
            // DeleteReducer uses.
            AccountEditEffect.AccountUpdate.Success,
            is AccountEditEffect.AccountUpdate.Error -> state.copy(loadingState = AccountEditState.LoadingState.Idle)
        }
    }
}
