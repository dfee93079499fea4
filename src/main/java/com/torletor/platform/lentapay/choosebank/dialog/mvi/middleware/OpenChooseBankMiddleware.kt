/*
 * Maps each TryToOpenChooseBank effect to a Navigation effect, which is the type
 * NavigationMiddleware handles. The current auth status decides the result: OpenChooseBank when
 * the user is authorized and OpenAuth when not. The state flow is not read.
 */
package com.torletor.platform.lentapay.choosebank.dialog.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class OpenChooseBankMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<ChooseBankDialogEffect>, Flow<ChooseBankDialogState>) -> Flow<ChooseBankDialogEffect.Navigation> {

    override operator fun invoke(
        effects: Flow<ChooseBankDialogEffect>,
        states: Flow<ChooseBankDialogState>
    ): Flow<ChooseBankDialogEffect.Navigation> {
        // With mapLatest, a new attempt cancels an auth check still in progress, so only the
        // latest attempt emits.
        return effects.filterIsInstance<ChooseBankDialogEffect.TryToOpenChooseBank>()
            .mapLatest {
                // first() reads a single auth value and then stops collecting, so a later login
                // does not emit again for this attempt.
                val authorized = authStatusDataSource.isAuthorizedFlow.first()
                when {
                    authorized -> ChooseBankDialogEffect.Navigation.OpenChooseBank
                    else -> ChooseBankDialogEffect.Navigation.OpenAuth
                }
            }
    }
}
