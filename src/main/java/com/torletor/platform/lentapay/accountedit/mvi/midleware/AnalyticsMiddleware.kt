/*
 * Turns account-edit effects into analytics events without producing any new effects. Each
 * incoming effect is matched by type. Name-change and delete outcomes, the effects that start
 * those actions, and back navigation each log one named event. Error variants also attach a status
 * code and the snackbar text that the formatter gives for that error. The state flow is only there
 * to fit the middleware signature and is never read.
 */
package com.torletor.platform.lentapay.accountedit.mvi.midleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditState
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import ru.talrolor.ui.lentapay.integration.AccountEditLogLambda0
import ru.talrolor.ui.lentapay.integration.AccountEditLogLambda1

/**
 * Has the same function type as DeleteAccountMiddleware: it takes the effect and state flows and
 * returns a flow of effects.
 */
class AnalyticsMiddleware(
    val analytics: LentaPayAnalytics,
    errorMapper: LentaPayErrorTextFormatter
) : (Flow<AccountEditEffect>, Flow<AccountEditState>) -> Flow<AccountEditEffect> {

    /**
     * Keeps the constructor argument under the wider ErrorTextFormatter type, since only
     * getSnackbarErrorText is called on it.
     */
    val errorMapper: ErrorTextFormatter = errorMapper

    // Logs analytics events for effects and emits nothing back.
    override fun invoke(
        effectFlow: Flow<AccountEditEffect>,
        stateFlow: Flow<AccountEditState>
    ): Flow<AccountEditEffect> =
        effectFlow.flatMapConcat { effect ->
            when (effect) {
                // Plain effects are matched by equality. The Error variants are matched by type so
                // that their error can be read for the event parameters.
                AccountEditEffect.AccountUpdate.Success ->
                    analytics.accountEditAnalytics.outer.analytics
                        .logEvent("app_lentaPayEdit_changeName_success")
                is AccountEditEffect.AccountUpdate.Error ->
                    analytics.accountEditAnalytics.outer.analytics
                        .logEvent(
                            "app_lentaPayEdit_changeName_error",
                            AccountEditLogLambda0(
                                effect.error.getStatusCodeForAnalyticsMethod(),
                                errorMapper.getSnackbarErrorText(effect.error)
                            )
                        )
                AccountEditEffect.AccountUpdate.Update ->
                    analytics.accountEditAnalytics.outer.analytics
                        .logEvent("app_lentaPayEdit_changeName")
                AccountEditEffect.AccountDelete.Delete ->
                    analytics.accountEditAnalytics.outer.analytics
                        .logEvent("app_lentaPayEdit_delete")
                AccountEditEffect.AccountDelete.Success ->
                    analytics.accountEditAnalytics.outer.analytics
                        .logEvent("app_lentaPayEdit_delete_success")
                is AccountEditEffect.AccountDelete.Error ->
                    analytics.accountEditAnalytics.outer.analytics
                        .logEvent(
                            "app_lentaPayEdit_delete_error",
                            AccountEditLogLambda1(
                                effect.error.getStatusCodeForAnalyticsMethod(),
                                errorMapper.getSnackbarErrorText(effect.error)
                            )
                        )
                // Back is the only navigation effect that is logged. Every other effect falls to
                // the else branch and logs nothing.
                AccountEditEffect.Navigation.Back -> analytics.accountEditAnalytics.outer.analytics
                    .logEvent("app_lentaPayEdit_close")
                else -> Unit
            }
            // An empty flow is returned for every effect, so flatMapConcat handles effects one at
            // a time, in order, and adds nothing to the output.
            emptyFlow<AccountEditEffect>()
        }
}
