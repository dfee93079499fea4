/*
 * Turns the MVI state into what the account edit screen draws. The running request decides which
 * controls are locked or show a spinner, and the edited name decides whether saving is allowed.
 */
package com.torletor.platform.lentapay.accountedit.mapper

import com.torletor.platform.lentapay.accountedit.AccountEditViewState
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState

internal class AccountEditStateToViewStateMapper : (AccountEditState) -> AccountEditViewState {
    override fun invoke(state: AccountEditState): AccountEditViewState =
        with(state) {
            // The name field and toolbar accept input only while no update or delete request is
            // running.
            val isIdle = loadingState is AccountEditState.LoadingState.Idle
            // The save button needs a non-blank name that differs from the original; comparison is
            // untrimmed, so " Cash" against "Cash" counts as changed. During Update it stays
            // enabled but shows loading, while during Delete it is disabled.
            AccountEditViewState(
                nameState = AccountEditViewState.NameFieldState(
                    accountName = accountName,
                    isEnabled = isIdle
                ),
                btnState = AccountEditViewState.ButtonState(
                    isLoading = loadingState is AccountEditState.LoadingState.Update,
                    isEnabled = accountName.trim().isNotBlank() &&
                            accountName != originalAccountName &&
                            loadingState !is AccountEditState.LoadingState.Delete
                ),
                toolbarState = AccountEditViewState.ToolbarState(
                    isDeleteBtnLoading = loadingState is AccountEditState.LoadingState.Delete,
                    isEnabled = isIdle
                ),
                isDeleteAlertShown = isDeleteAlertShown
            )
        }
}
