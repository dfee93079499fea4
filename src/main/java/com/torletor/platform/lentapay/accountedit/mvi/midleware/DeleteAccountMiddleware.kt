/*
 * Deletes the account held in the current state when a delete effect arrives, then reports the
 * outcome as further effects. Only Delete effects pass the filter. For each one, the latest state
 * supplies the account id and the repository returns a NetworkResult. On success, the returned
 * subscription list is first pushed to the accounts list repository, then success and navigation
 * effects are emitted.
 */
package com.torletor.platform.lentapay.accountedit.mvi.midleware

import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class DeleteAccountMiddleware(
    val lentaPayNetworkRepository: LentaPayRepository,
    val accountsListRepository: AccountsListRepository
) : (Flow<AccountEditEffect>, Flow<AccountEditState>) -> Flow<AccountEditEffect> {

    // Deletes the current account on a delete effect and reports the outcome as effects.
    override fun invoke(
        effectFlow: Flow<AccountEditEffect>,
        stateFlow: Flow<AccountEditState>
    ): Flow<AccountEditEffect> =
        effectFlow.filterIsInstance<AccountEditEffect.AccountDelete.Delete>().transformLatest {
            // Takes one state snapshot for each delete. The block suspends until the state flow
            // emits.
            val state = stateFlow.first()
            val result = lentaPayNetworkRepository.deleteAccount(state.accountId)
            val effects = when (result) {
                is NetworkResult.Success -> {
                    accountsListRepository.emit(result.data.subscriptionList)
                    flowOf<AccountEditEffect>(
                        AccountEditEffect.AccountDelete.Success,
                        AccountEditEffect.Navigation.BackToTypes,
                        AccountEditEffect.Navigation.ShowAccountDeletedSnackbar
                    )
                }
                is NetworkResult.Error -> {
                    // On failure the same error goes out twice: once as the delete outcome and
                    // once for error display.
                    flowOf<AccountEditEffect>(
                        AccountEditEffect.AccountDelete.Error(result.error),
                        AccountEditEffect.Navigation.ShowError(result.error)
                    )
                }
            }
            // If a newer Delete arrives before this finishes, transformLatest cancels the running
            // block, so its remaining effects are dropped.
            emitAll(effects)
        }
}
