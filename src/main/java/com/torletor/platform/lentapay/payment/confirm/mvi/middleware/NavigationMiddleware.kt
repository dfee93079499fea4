/*
 * Turns the navigation effects of the payment confirmation screen into router commands and global
 * snackbars. Only Navigation effects pass the filter, and for each one the first value of the
 * state flow is read before branching on the effect kind. Close and Error dismiss the confirmation
 * dialog, and Timeout swaps it for a payment result dialog in one transaction. Snackbar and Error
 * show error text built by the shared formatter. The work happens in onEach, and the resulting
 * flow goes through emptyFlatMap.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Holds the screen arguments so that the result dialog opened on timeout carries the same nameSub
 * and tkAddress.
 */
class NavigationMiddleware(
    private val router: Router,
    private val arguments: ConfirmPaymentArguments,
    errorTextFormatter: LentaPayErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : Middleware<ConfirmPaymentEffect, ConfirmPaymentState> {

    /**
     * The constructor's LentaPayErrorTextFormatter is assigned here directly under the
     * ErrorTextFormatter type, so every error text below comes from that one instance.
     */
    private val errorMapper: ErrorTextFormatter = errorTextFormatter

    override fun invoke(
        effects: Flow<ConfirmPaymentEffect>,
        states: Flow<ConfirmPaymentState>,
    ): Flow<ConfirmPaymentEffect> {
        return effects
            .filterIsInstance<ConfirmPaymentEffect.Navigation>()
            .onEach { action ->
                val error = states.first().error
                // The state error read above is used only by the Timeout branch; Snackbar and
                // Error format the error carried by the effect itself.
                when (action) {
                    ConfirmPaymentEffect.Navigation.Close -> {
                        router.navigate(LentaPayCommand.CloseConfirmDialog)
                    }
                    // Both commands go into one CommandTransaction in list order: the confirm
                    // dialog is closed first, then the result dialog is opened with type Timeout.
                    ConfirmPaymentEffect.Navigation.Timeout -> {
                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    LentaPayCommand.CloseConfirmDialog,
                                    LentaPayCommand.OpenPaymentResultDialog(
                                        args = PaymentResultArguments(
                                            errorMessage = errorMapper.getSnackbarErrorText(error),
                                            nameSub = arguments.nameSub,
                                            tkAddress = arguments.tkAddress,
                                            type = PaymentResultArguments.Type.Timeout,
                                        ),
                                    ),
                                ),
                            ),
                        )
                    }
                    is ConfirmPaymentEffect.Navigation.Snackbar -> {
                        // Shows the error while leaving the dialog open, unlike the Error branch
                        // below.
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = LentaPayGlobalSnackbar.ErrorMessage(
                                errorMapper.getSnackbarErrorText(action.error),
                            ),
                        )
                    }
                    is ConfirmPaymentEffect.Navigation.Error -> {
                        // The close command is issued before the snackbar is requested.
                        router.navigate(LentaPayCommand.CloseConfirmDialog)
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = LentaPayGlobalSnackbar.ErrorMessage(
                                errorMapper.getSnackbarErrorText(action.error),
                            ),
                        )
                    }
                }
            }
            .emptyFlatMap()
    }
}
