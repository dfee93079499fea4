/*
 * Turns each confirm-start effect into the effects that follow a payment confirmation. It logs
 * analytics, asks the repository to confirm the transaction taken from the screen arguments, and
 * maps the network result to success, close, error or snackbar effects. The middleware is a
 * function of the action and state flows, and the state flow is never read. With flatMapLatest, a
 * newer Start cancels the handling of one still in progress.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import androidx.core.app.NotificationManagerCompat
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Every analytics field and the transaction and notification ids come from arguments, not from the
 * Start effect, so repeated starts confirm the same transaction.
 */
internal class ConfirmMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val arguments: ConfirmPaymentArguments,
    private val analytics: LentaPayAnalytics,
    private val errorMapper: LentaPayErrorTextFormatter,
    private val notificationManagerCompat: NotificationManagerCompat
) : (Flow<ConfirmPaymentEffect>, Flow<Any?>) -> Flow<ConfirmPaymentEffect> {

    override fun invoke(
        actions: Flow<ConfirmPaymentEffect>,
        state: Flow<Any?>
    ): Flow<ConfirmPaymentEffect> {
        return actions.filterIsInstance<ConfirmPaymentEffect.Confirm.Start>().flatMapLatest {
            // This event is logged before the network call, so it is recorded even when the call
            // then fails.
            analytics.confirmPaymentAnalytics.lentaPayEventConfirmOk(
                numReceiptItems = arguments.numReceiptItems,
                tkAddress = arguments.tkAddress,
                amount = arguments.amount
            )
            // The repository is called once per Start effect, and the outcome decides which
            // effects the inner flow emits.
            when (val result = lentaPayNetworkRepository.confirmPayment(arguments.transactionId)) {
                is NetworkResult.Success -> {
                    analytics.confirmPaymentAnalytics.lentaPayEventConfirmOkSuccess(
                        numReceiptItems = arguments.numReceiptItems,
                        tkAddress = arguments.tkAddress,
                        amount = arguments.amount
                    )
                    // A null tag means only the notification posted without a tag under
                    // arguments.notificationId is removed.
                    notificationManagerCompat.cancel(null, arguments.notificationId)
                    // Success is emitted before Close, so success handling reaches the collector
                    // before the screen closes.
                    flowOf(
                        ConfirmPaymentEffect.Confirm.Success,
                        ConfirmPaymentEffect.Navigation.Close
                    )
                }

                is NetworkResult.Error -> {
                    result.error.run {
                        // The status code and snackbar text are computed only to fill the error
                        // analytics event.
                        val code = result.error.getStatusCodeForAnalyticsMethod()
                        val text = errorMapper.getSnackbarErrorText(result.error)
                        analytics.confirmPaymentAnalytics.lentaPayEventConfirmOkError(
                            numReceiptItems = arguments.numReceiptItems,
                            tkAddress = arguments.tkAddress,
                            code = code,
                            text = text,
                            amount = arguments.amount
                        )
                        // Example: an ApiErrorNew with code "400" gives error navigation alone,
                        // "403" closes silently, and "500" or any non-API error emits
                        // Confirm.Error and then a Snackbar.
                        when (this) {
                            // The API error's own code decides the navigation, not the analytics status code
                            is ApiErrorNew -> when (this.code) {
                                "400" -> flowOf(ConfirmPaymentEffect.Navigation.Error(result.error))
                                "403" -> flowOf(ConfirmPaymentEffect.Navigation.Close)
                                else -> flowOf(
                                    ConfirmPaymentEffect.Confirm.Error(result.error),
                                    ConfirmPaymentEffect.Navigation.Snackbar(result.error)
                                )
                            }

                            else -> flowOf(
                                ConfirmPaymentEffect.Confirm.Error(result.error),
                                ConfirmPaymentEffect.Navigation.Snackbar(result.error)
                            )
                        }
                    }
                }
            }
        }
    }
}
