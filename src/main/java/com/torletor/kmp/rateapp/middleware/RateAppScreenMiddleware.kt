/*
 * Runs a rate-the-app dialog as a small step machine over the store's effect stream. Public screen
 * inputs are unwrapped, dropped unless they fit the current step, and then turned into store
 * effects, public outputs and analytics events. The `step` variable is shared by the filter and
 * the transform, and each collection of the returned flow starts its own copy at STARS. Because of
 * `transformLatest`, a newly accepted input cancels any star handling still waiting in its delay.
 */
package com.torletor.kmp.rateapp.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rateapp.analytics.RateAppAnalytics
import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.kmp.rateapp.mvi.RateAppStoreEffect
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * The second flow argument is ignored.
 */
public fun rateAppScreenMiddleware(
    host: ReviewHost,
    analytics: Analytics,
    config: RateAppConfig,
    logger: LentaLogger,
): (Flow<RateAppStoreEffect>, Flow<*>) -> Flow<RateAppStoreEffect> = { effects, _ ->
    flow {
        val source = config.source
        // Read by the filter and written by the transform, so an input's acceptance depends on
        // what earlier inputs did.
        var step = Step.STARS
        // Sets FINISHED before emitting, so every later input is dropped by the filter.
        suspend fun FlowCollector<RateAppStoreEffect>.finish(output: RateAppScreenEffect.Output) {
            step = Step.FINISHED
            emit(RateAppStoreEffect.Public(output))
        }

        // Only Public effects carrying a screen Input get through; all others are dropped.
        effects
            .mapNotNull { (it as? RateAppStoreEffect.Public)?.effect as? RateAppScreenEffect.Input }
            // Only inputs that fit the current step are handled; Shown is logged and consumed here.
            .filter { input ->
                when {
                    input == RateAppScreenEffect.Input.Shown -> {
                        // Analytics fire only while still on the stars step, so a repeated Shown
                        // after the user moves on logs nothing.
                        if (step == Step.STARS) {
                            analytics.log(
                                AnalyticsEvent(
                                    "view_evaluate_app",
                                    mapOf("source" to AnalyticsValue.Text(source.analyticsValue())),
                                ),
                            )
                            analytics.log(
                                AnalyticsEvent(
                                    "rate_us_popup_shown",
                                    mapOf(
                                        "source" to AnalyticsValue.Text(source.analyticsValue()),
                                        "type" to AnalyticsValue.Text("stars"),
                                    ),
                                ),
                            )
                        }
                        false
                    }

                    // Out-of-range ratings such as 0 or 6 are dropped.
                    input is RateAppScreenEffect.Input.StarSelected -> step == Step.STARS && input.rating in 1..5
                    input is RateAppScreenEffect.Input.ReviewAvailability -> step == Step.REVIEW_AVAILABILITY
                    // Back, Close and Cancelled fall to the last branch and pass in any step
                    // except FINISHED.
                    input == RateAppScreenEffect.Input.Chat || input == RateAppScreenEffect.Input.NotNow -> step == Step.SUPPORT
                    else -> step != Step.FINISHED
                }
            }
            .transformLatest { input ->
                when (input) {
                    is RateAppScreenEffect.Input.StarSelected -> {
                        emit(RateAppStoreEffect.Select(input.rating))
                        // The rating is shifted to zero-based, so 4 stars is logged as 3.
                        analytics.log(RateAppAnalytics.rateUsPopupPressed(source, true, input.rating - 1))
                        // The wait grows with the rating: 1 star waits 1100 ms and 5 stars wait
                        // 1500 ms. The step is still STARS here, so a new selection restarts this
                        // block.
                        delay(1_000L + (input.rating * 100L))

                        // Ratings of 1 to 3 go to support; 4 and 5 go on toward a review.
                        if (input.rating in 1..3) {
                            step = Step.SUPPORT
                            emit(RateAppStoreEffect.ShowSupport)
                            return@transformLatest
                        }

                        // With the system review host, the flow waits for an outside
                        // ReviewAvailability input instead of finishing.
                        if (host == ReviewHost.SystemReview) {
                            step = Step.REVIEW_AVAILABILITY
                            emit(RateAppStoreEffect.Public(RateAppScreenEffect.Output.ReadReviewAvailability))
                            return@transformLatest
                        }

                        try {
                            (host as ReviewHost.Store).dates.saveShowDate(Clock.System.now().toEpochMilliseconds())
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            logger.logError(error)
                            analytics.log(AnalyticsEvent("rate_us_error"))
                            // On failure the step stays STARS and nothing is emitted, so the user
                            // can rate again.
                            return@transformLatest
                        }
                        finish(RateAppScreenEffect.Output.OpenStore)
                    }

                    is RateAppScreenEffect.Input.ReviewAvailability -> {
                        // Whatever availability is reported, the dialog is dismissed.
                        analytics.log(RateAppAnalytics.rateUsPopupPressed(source, false, null))
                        finish(RateAppScreenEffect.Output.Dismiss)
                    }

                    RateAppScreenEffect.Input.Chat -> finish(RateAppScreenEffect.Output.OpenChat)
                    RateAppScreenEffect.Input.NotNow,
                    RateAppScreenEffect.Input.Back -> finish(RateAppScreenEffect.Output.Dismiss)
                    RateAppScreenEffect.Input.Close,
                    RateAppScreenEffect.Input.Cancelled -> {
                        analytics.log(RateAppAnalytics.rateUsPopupPressed(source, false, null))
                        // Cancelled ends the flow silently with no output, while Close emits
                        // Dismiss.
                        if (input == RateAppScreenEffect.Input.Cancelled) {
                            step = Step.FINISHED
                        } else {
                            finish(RateAppScreenEffect.Output.Dismiss)
                        }
                    }

                    // The filter never lets Shown through, so this branch does nothing.
                    RateAppScreenEffect.Input.Shown -> Unit
                }
            }
            .let { emitAll(it) }
    }
}

/**
 * STARS is the starting step, SUPPORT and REVIEW_AVAILABILITY follow a star choice, and FINISHED
 * blocks all further input.
 */
private enum class Step { STARS, SUPPORT, REVIEW_AVAILABILITY, FINISHED }
