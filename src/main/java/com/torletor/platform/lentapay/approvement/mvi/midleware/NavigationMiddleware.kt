/*
 * Carries out the side effects of approval navigation. It keeps only Navigation effects from the
 * effect stream and handles each one as it passes, either closing the approval dialog or showing
 * an error snackbar. NavigationReducer decides the state change for these same effects, so this
 * class only calls the router, analytics, notifier and dialog-closed repository. The handled
 * stream goes through emptyFlatMap before it is returned.
 */
package com.torletor.platform.lentapay.approvement.mvi.midleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val router: Router,
    errorMapper: LentaPayErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val analytics: LentaPayAnalytics,
    private val approvementDialogWasClosedRepository: ApprovementDialogWasClosedRepository
) : (Flow<LentaPayApprovementEffect>, Flow<LentaPayApprovementState>) -> Flow<LentaPayApprovementEffect> {

    /**
     * Held as the general ErrorTextFormatter type, with the LentaPay formatter passed in supplying
     * the implementation.
     */
    private val errorMapper: ErrorTextFormatter = errorMapper

    override fun invoke(
        effects: Flow<LentaPayApprovementEffect>,
        states: Flow<LentaPayApprovementState>
    ): Flow<LentaPayApprovementEffect> {
        return effects
            .filterIsInstance<LentaPayApprovementEffect.Navigation>()
            .onEach {
                when (it) {
                    // On Back the close event is logged, then the close command is sent, then the
                    // closed flag is set to true, so anything watching the flag reacts only after
                    // the close command has been issued.
                    LentaPayApprovementEffect.Navigation.Back -> {
                        analytics.approvementAnalytics.analytics.logEvent("app_lentaPay_changePayConfirm_close")
                        router.navigate(LentaPayCommand.CloseApprovementDialog)
                        approvementDialogWasClosedRepository._dialogClosedFlow.value = true
                    }

                    is LentaPayApprovementEffect.Navigation.Error -> {
                        // Errors do not navigate; the formatter supplies the message text, and
                        // NavigationReducer resets loading to Idle for the same effect.
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = LentaPayGlobalSnackbar.ErrorMessage(
                                errorMapper.getSnackbarErrorText(it.error)
                            )
                        )
                    }
                }
            }.emptyFlatMap()
    }
}
