/*
 * Turns navigation effects from the action stream into router commands and global snackbars, and
 * returns a flow that never emits. The actions are filtered down to AccountEditEffect.Navigation,
 * each effect is handled once inside flatMapLatest, and the empty inner flow returned there keeps
 * anything from reaching downstream.
 */
package com.torletor.platform.lentapay.accountedit.mvi.midleware

import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implemented as a function type so it fits wherever an (actions, states) middleware is expected;
 * the Nothing element type makes it certain at compile time that no value is ever emitted.
 */
internal class NavigationMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val router: Router,
    private val errorMapper: LentaPayErrorTextFormatter,
) : (Flow<Any>, Flow<AccountEditState>) -> Flow<Nothing> {

    /**
     * The opt-in is needed for flatMapLatest; the router or snackbar call runs inside the block as
     * soon as each effect arrives, before the empty flow is returned.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<Any>, states: Flow<AccountEditState>): Flow<Nothing> =
        actions
            .filterIsInstance<AccountEditEffect.Navigation>()
            .flatMapLatest {
                when (it) {
                    AccountEditEffect.Navigation.Back -> {
                        router.navigate(LentaPayCommand.Back)
                    }
                    is AccountEditEffect.Navigation.ShowError -> {
                        // The formatter turns the error into snackbar text when the effect is
                        // handled, not when the effect is created.
                        globalSnackbarNotificator.showSnackbar(
                            LentaPayGlobalSnackbar.ErrorMessage(errorMapper.getSnackbarErrorText(it.error)),
                        )
                    }
                    AccountEditEffect.Navigation.BackToTypes -> {
                        router.navigate(LentaPayCommand.BackToPaymentTypes)
                    }
                    AccountEditEffect.Navigation.ShowAccountDeletedSnackbar ->
                        globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.SubscriptionDeleted)
                }
                // Navigation effects only cause side effects and emit nothing downstream.
                emptyFlow()
            }
}
