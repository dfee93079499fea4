/*
 * Turns rating changes and close events into draft writes for a new rate, skipping rates that
 * already exist. flatMapLatest cancels an unfinished save when a newer effect arrives. The state
 * is read once per effect, gateway calls run on the injected dispatcher, and nothing is emitted
 * back.
 */
package com.torletor.kmp.rate.startrate.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** Saves the chosen star rating as a draft for a new rate and cancels the draft when the screen is closed. */
internal fun startRateDraftMiddleware(
    dispatcher: CoroutineDispatcher,
    logger: LentaLogger,
    draft: AndroidRateDraftGateway,
): Middleware<StartRateEffect, StartRateState> =
    { effects, states ->
        effects
            .filter { effect ->
                effect is StartRateEffect.CommentStartRateChanged || effect is StartRateEffect.Close
            }
            .flatMapLatest { effect ->
                flow<StartRateEffect> {
                    // Reads only the state present when this effect is handled.
                    val state: StartRateState = states.first()
                    if (!state.isNewRate) return@flow

                    try {
                        when (effect) {
                            is StartRateEffect.CommentStartRateChanged -> {
                                // For example, rating 4 is saved as star level 5.
                                val starLevel = effect.rating + 1
                                withContext(dispatcher) {
                                    draft.saveDraft(starLevel, state.orderId)
                                }
                            }

                            StartRateEffect.Close -> {
                                // NonCancellable lets the cancel finish even when flatMapLatest or
                                // the collector cancels this flow.
                                withContext(NonCancellable) {
                                    withContext(dispatcher) {
                                        draft.cancel(state.orderId)
                                    }
                                }
                            }

                            else -> Unit
                        }
                    } catch (ex: CancellationException) {
                        // Rethrown so that cancellation is not logged as an error.
                        throw ex
                    } catch (ex: Exception) {
                        // Other gateway failures are logged and swallowed, which keeps the effect
                        // stream alive.
                        logger.logError(ex)
                    }
                }
            }
    }
