/*
 * Watches the action stream for CheckInitialError effects and, for each one, shows the error
 * message from the screen arguments as a global snackbar; the returned flow never emits actions
 * back, so it only causes side effects.
 */
package com.torletor.platform.lentapay.payment.result.mvi.middleware

import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckInitErrorMiddleware(
    private val arguments: PaymentResultArguments,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : (Flow<Any>, Flow<Any?>) -> Flow<Any> {
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<Any?>,
    ): Flow<Any> {
        // With flatMapLatest, a new CheckInitialError cancels the inner flow started for the
        // previous one if it is still running.
        return actions
            .filterIsInstance<PaymentResultEffect.CheckInitialError>()
            .flatMapLatest {
                // Shows the error passed in with the arguments, if any; emits nothing.
                flow {
                    arguments.errorMessage?.let {
                        globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.ErrorMessage(it))
                    }
                }
            }
    }
}
