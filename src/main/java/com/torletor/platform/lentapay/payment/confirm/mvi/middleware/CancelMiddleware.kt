/*
 * Runs the payment-cancel step of the confirm screen. Each Cancel.Start effect logs a dismiss
 * analytics event, asks the repository to cancel the transaction, and maps the outcome to
 * follow-up effects for the screen. The incoming state flow is never read.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import androidx.core.app.NotificationManagerCompat
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CancelMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val arguments: ConfirmPaymentArguments,
    private val analytics: LentaPayAnalytics,
    private val notificationManagerCompat: NotificationManagerCompat
) : (Flow<ConfirmPaymentEffect>, Flow<ConfirmPaymentState>) -> Flow<ConfirmPaymentEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<ConfirmPaymentEffect>,
        state: Flow<ConfirmPaymentState>
    ): Flow<ConfirmPaymentEffect> {
        return effects
            .filterIsInstance<ConfirmPaymentEffect.Cancel.Start>()
            .flatMapLatest {
                flow {
                    // The dismiss event is logged before the network call, so it is recorded
                    // whether or not the cancel succeeds.
                    analytics.confirmPaymentAnalytics.confirmPaymentDismiss(
                        arguments.amount,
                        arguments.numReceiptItems,
                        arguments.tkAddress
                    )
                    when (val result =
                        lentaPayNetworkRepository.cancelPayment(arguments.transactionId)) {
                        is NetworkResult.Success -> {
                            // The payment notification is removed only on success; after any error
                            // it stays visible.
                            notificationManagerCompat.cancel(arguments.notificationId)
                            // Success is emitted before Close, so collectors see the result before
                            // the screen closes.
                            emit(ConfirmPaymentEffect.Cancel.Success)
                            emit(ConfirmPaymentEffect.Navigation.Close)
                        }

                        is NetworkResult.Error -> {
                            val error = result.error as BaseNetworkError
                            // 400 and 403 only navigate; any other error is reported and shown in a snackbar
                            if (error is ApiErrorNew) {
                                // Codes are compared as strings; an ApiErrorNew with any other
                                // code falls through to the generic handling below.
                                when (error.code) {
                                    "403" -> {
                                        emit(ConfirmPaymentEffect.Navigation.Close)
                                        // return@flow ends this inner flow so the generic error
                                        // effects below are not emitted.
                                        return@flow
                                    }

                                    "400" -> {
                                        emit(ConfirmPaymentEffect.Navigation.Error(error))
                                        return@flow
                                    }
                                }
                            }
                            // Reached for errors that are not ApiErrorNew and for ApiErrorNew
                            // codes other than "403" and "400".
                            emit(ConfirmPaymentEffect.Cancel.Error(error))
                            emit(ConfirmPaymentEffect.Navigation.Snackbar(error))
                        }
                    }
                }
            }
    }
}
