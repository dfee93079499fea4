/*
 * Turns each SendRate effect into one rating submission and reports its outcome as effects. The
 * current state supplies the order id, rating, comment and chosen options. An analytics effect
 * comes first, then a Success or Failure result. Because of transformLatest, a new SendRate
 * cancels any send still running, so only the newest request reports a result.
 */
package com.torletor.kmp.rate.rateorder.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.rateorder.repository.RateOrderSubmission
import com.torletor.kmp.rate.rateorder.repository.RateOrderSubmitResult
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a middleware function that reads the effect and state streams and returns the effects it
 * produces.
 */
class RateOrderSendMiddlewareLambda0(
    private val dispatcher: CoroutineDispatcher,
    private val logger: LentaLogger,
    private val gateway: AndroidRateOrderGateway,
) : (Flow<RateOrderEffect>, Flow<RateOrderState>) -> Flow<RateOrderEffect> {
    override fun invoke(effects: Flow<RateOrderEffect>, states: Flow<RateOrderState>): Flow<RateOrderEffect> {
        return effects.filterIsInstance<RateOrderEffect.SendRate>().transformLatest { effect ->
            emitAll(
                flow<RateOrderEffect> {
                    // Reads one state snapshot per send and stops collecting; if states never
                    // emits, the send waits here.
                    val state = states.first()
                    // The stored index is zero-based, so index 2 gives rating 3 and options "1",
                    // while index 4 gives rating 5 and options "4".
                    val rating = state.ratingStarsState.indexOfSelectedRating + 1
                    val savedComment = state.savedComment
                    // Ratings 1..3 map every selected option to "1", all others to "4"
                    val optionValue = if (rating in 1..3) "1" else "4"
                    val options = state.selectedImprovementOptions
                    val submission = RateOrderSubmission(
                        state.orderId,
                        rating,
                        savedComment,
                        options.map { it.id },
                        options.associate { it.id to optionValue },
                        state.isNewRate,
                    )
                    // Sent before the gateway call, so analytics are recorded even when the
                    // submission fails or is cancelled.
                    emit(RateOrderEffect.Analytics.SendReview(rating, savedComment, effect.hasPhotos))
                    try {
                        // Runs the gateway call on the injected dispatcher, not on the collector's
                        // context.
                        val result = withContext(dispatcher) { gateway.submit(submission) }
                        when (result) {
                            RateOrderSubmitResult.Success -> emit(RateOrderEffect.SendResult.Success)
                            is RateOrderSubmitResult.Failure -> emit(RateOrderEffect.SendResult.Failure(result.message))
                        }
                    } catch (e: CancellationException) {
                        // Cancellation must propagate to the collector
                        throw e
                    } catch (e: Exception) {
                        // Any other error is logged and reported as a failure with no message.
                        logger.logError(e)
                        emit(RateOrderEffect.SendResult.Failure(null))
                    }
                }
            )
        }
    }
}
