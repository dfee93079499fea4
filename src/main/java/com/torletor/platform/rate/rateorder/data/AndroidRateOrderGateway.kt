/*
 * Loads the feedback options for an order and submits the customer's rating, picking the newer
 * feedback API or the legacy one on each call. loadOptions tries the new API when isNewRate is set
 * and falls back to the legacy options if that gives nothing. submit sends through one of the two
 * endpoints and turns the HTTP result or any thrown error into a RateOrderSubmitResult. After a
 * successful send, it reports the rated order to SuccessRateOrderRepository.
 */
package com.torletor.platform.rate.rateorder.data

import android.net.Uri
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.data.RateHttpResult
import com.torletor.kmp.rate.rateorder.repository.RateOrderSubmission
import com.torletor.kmp.rate.rateorder.repository.RateOrderSubmitResult
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.platform.cart.RatedOrderInfo
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.rate.data.RatePhotoEncoder
import java.util.concurrent.CancellationException

/**
 * The photos supplier is called only during a new-API submit, so it returns the photos selected at
 * send time.
 */
class AndroidRateOrderGateway(
    private val feedback: RateFeedbackHttpClient,
    private val photosEncoder: RatePhotoEncoder,
    private val successRateOrderRepository: SuccessRateOrderRepository,
    private val logger: LentaLogger,
    private val photos: () -> List<Uri>,
) {

    suspend fun loadOptions(orderId: String, token: String?, isNewRate: Boolean): List<StartRateFeedbackOption> {
        if (!isNewRate) return legacyOptions(orderId)
        // A null here covers both an HTTP failure and an empty option list, and either one falls
        // through to the legacy request.
        loadNewApiOptions(orderId = orderId, token = token)?.let { return it }
        return legacyOptions(orderId)
    }

    /**
     * Only the first returned purchase's options are used. A null token is sent as an empty
     * string.
     */
    suspend fun loadNewApiOptions(orderId: String, token: String?): List<StartRateFeedbackOption>? =
        when (val loaded = feedback.askPurchases(orderId = orderId, token = token.orEmpty())) {
            is RateHttpResult.Success ->
                loaded.value
                    .firstOrNull()
                    ?.feedbackOptions
                    ?.takeIf { it.isNotEmpty() }
            is RateHttpResult.Failure -> {
                loaded.message?.let { logger.logError(Exception(it)) }
                null
            }
        }

    /**
     * A failure throws IllegalStateException with the server message, or "feedbackOptions" if
     * there is none.
     */
    suspend fun legacyOptions(orderId: String): List<StartRateFeedbackOption> =
        when (val loaded = feedback.legacyOptions(orderId)) {
            is RateHttpResult.Success -> loaded.value
            is RateHttpResult.Failure -> error(loaded.message ?: "feedbackOptions")
        }

    suspend fun submit(submission: RateOrderSubmission): RateOrderSubmitResult =
        runCatching {
            val submitted =
                if (submission.isNewRate) {
                    // Option ids are parsed with toInt, so a non-numeric id throws
                    // NumberFormatException, which getOrElse below returns as a Failure.
                    feedback.send(
                        orderId = submission.orderId,
                        rating = submission.rating,
                        comment = submission.comment,
                        optionsIds = submission.selectedOptionIds.map(String::toInt),
                        encodedPhotos = photosEncoder.encode(photos()),
                        hasServiceScore = false,
                    )
                } else {
                    feedback.sendLegacy(
                        id = submission.orderId,
                        rating = submission.rating,
                        comment = submission.comment,
                        selected = submission.legacySelectedItems,
                    )
                }
            when (submitted) {
                is RateHttpResult.Success -> {
                    // This runs inside runCatching, so if notify throws, an accepted rating is
                    // still reported as a Failure.
                    notifyRated(submission)
                    RateOrderSubmitResult.Success
                }
                is RateHttpResult.Failure -> {
                    submitted.message?.let { logger.logError(Exception(it)) }
                    RateOrderSubmitResult.Failure(submitted.message.orEmpty())
                }
            }
        }.getOrElse { error ->
            // Cancellation must propagate instead of being reported as a failed submission
            if (error is CancellationException) throw error
            // Any other error is logged and returned with its message, or an empty string if it
            // has none.
            logger.logError(error)
            RateOrderSubmitResult.Failure(error.message.orEmpty())
        }

    /**
     * The stored rate is one less than the rating, so a rating of 5 is recorded as 4.
     */
    suspend fun notifyRated(submission: RateOrderSubmission) {
        successRateOrderRepository.notify(
            RatedOrderInfo(
                orderId = submission.orderId,
                rate = submission.rating - 1,
            ),
        )
    }
}
