/*
 * Sends the account update request when an Update effect arrives and turns its result into
 * follow-up effects. The current state supplies the account id and name. On success, the returned
 * subscription list is also pushed into the accounts list repository. Each result yields two
 * effects in a fixed order, an AccountUpdate outcome followed by a Navigation effect.
 */
package com.torletor.platform.lentapay.accountedit.mvi.midleware

import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import com.torletor.platform.lentapay.AccountsListRepository

class UpdateAccountMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val accountsListRepository: AccountsListRepository,
) : (Flow<Any>, Flow<AccountEditState>) -> Flow<AccountEditEffect> {

    override fun invoke(actions: Flow<Any>, states: Flow<AccountEditState>): Flow<AccountEditEffect> {
        // flatMapLatest cancels an update still in progress when a newer Update arrives, so only
        // the latest request's effects are emitted.
        return actions.filterIsInstance<AccountEditEffect.AccountUpdate.Update>()
            .flatMapLatest {
                // Only one snapshot of the state is taken, so the id and name are the ones held
                // when the Update arrives; later state changes do not restart the request.
                val state = states.first()
                lentaPayNetworkRepository
                    .updateAccount(state.accountId, state.accountName)
                    .let { result ->
                        when (result) {
                            is NetworkResult.Error -> {
                                // A failure carries the same error twice: first wrapped as
                                // AccountUpdate.Error, then as Navigation.ShowError, which
                                // NavigationMiddleware turns into an error snackbar when it reads
                                // it from its actions.
                                result.error
                                    .let(AccountEditEffect.AccountUpdate::Error)
                                    .let { accountEditEffect ->
                                        flowOf(accountEditEffect, AccountEditEffect.Navigation.ShowError(result.error))
                                    }
                            }
                            is NetworkResult.Success -> {
                                // The accounts list is updated before Success and BackToTypes are
                                // emitted, so it already holds the returned subscriptions when
                                // either effect is emitted.
                                result.data.subscriptionList.let(accountsListRepository::emit)
                                flowOf(AccountEditEffect.AccountUpdate.Success, AccountEditEffect.Navigation.BackToTypes)
                            }
                        }
                    }
            }
    }
}
