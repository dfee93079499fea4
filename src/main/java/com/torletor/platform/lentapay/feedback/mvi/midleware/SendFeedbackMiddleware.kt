/*
 * Sends the user's rating and comment whenever a send-feedback start action arrives, and turns the
 * outcome into follow-up effects. Each start reads the latest state, logs a rating analytics event
 * and awaits the repository call. Success yields a success effect, back navigation and a
 * sent-snackbar effect. Failure logs an error event, shows a global error snackbar and emits an
 * error effect.
 */
package com.torletor.platform.lentapay.feedback.mvi.midleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * It is send feedback middleware.
 */
class SendFeedbackMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val analytics: LentaPayAnalytics,
    private val errorMapper: LentaPayErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<LentaPayFeedbackEffect>, Flow<LentaPayFeedbackState>) -> Flow<LentaPayFeedbackEffect> {

    override fun invoke(
        actionsFlow: Flow<LentaPayFeedbackEffect>,
        statesFlow: Flow<LentaPayFeedbackState>
    ): Flow<LentaPayFeedbackEffect> {
        // flatMapLatest cancels the handling of an earlier start if a new one arrives while that
        // earlier request is still running.
        return actionsFlow.filterIsInstance<LentaPayFeedbackEffect.SendFeedback.Start>()
            .flatMapLatest {
                // Takes a single snapshot of the state at the moment of the request, so later
                // edits do not affect this send.
                val state = statesFlow.first()
                // The rating index is zero-based, so an index of 2 is sent as rate 3.
                val rate = state.ratingState.indexOfSelectedRating + 1
                val comment = state.comment
                analytics.feedbackAnalytics.rate(rate, comment.isNotEmpty())
                lentaPayNetworkRepository.sendFeedback(
                    comment = comment,
                    rate = rate
                ).let {
                    // Each branch returns its own effect flow, which flatMapLatest then flattens
                    // into the output.
                    when (it) {
                        is NetworkResult.Success -> {
                            analytics.feedbackAnalytics.rateSuccess(rate, comment.isNotEmpty())
                            // The three effects are emitted in this order: success, back, then the
                            // sent snackbar.
                            flowOf(
                                LentaPayFeedbackEffect.SendFeedback.Success,
                                LentaPayFeedbackEffect.Navigation.Back,
                                LentaPayFeedbackEffect.Navigation.FeedbackSentSnack,
                            )
                        }
                        is NetworkResult.Error -> {
                            val hasComment = comment.isNotEmpty()
                            // The status code and error text are computed before the error event
                            // is logged.
                            val statusCode = it.error.getStatusCodeForAnalyticsMethod()
                            val errorText = errorMapper.getSnackbarErrorText(it.error)
                            analytics.feedbackAnalytics.rateError(
                                rate,
                                statusCode,
                                hasComment,
                                errorText,
                            )
                            flow {
                                // The snackbar appears only when the returned flow is collected,
                                // and always before the error effect is emitted.
                                globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.ErrorMessage(message = errorMapper.getSnackbarErrorText(it.error)))
                                emit(LentaPayFeedbackEffect.SendFeedback.Error(it.error))
                            }
                        }
                    }
                }
            }
    }
}
