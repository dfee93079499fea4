/*
 * Turns each star-rating change in the start page's bottom sheet into a delayed navigation to the
 * comment screen, followed by clearing the stars. Only actions of type StarsRateChanged pass the
 * filter. The state stream is never read. Each rating starts its own wait, and a newer rating
 * cancels the wait that is still pending. Failures other than cancellation are logged and produce
 * no effects.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

class RateItemsBottomSheetMiddleware(
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) :
    Middleware<StartPageAction, StartPageEffect, StartPageState> {
    override fun invoke(
        action: Actions<StartPageAction>,
        state: States<StartPageState>
    ): Events<StartPageEffect> {
        // transformLatest cancels the inner flow of the previous rating when a new one arrives, so
        // only the last rating chosen within the wait window leads to navigation.
        return action.filterIsInstance<StartPageEffect.BottomSheet.StarsRateChanged>()
            .transformLatest { effect ->
                emitAll(
                    flow {
                        try {
                            val ratingBySelectedIndex = effect.rating + 1
                            // Higher ratings wait a little longer before opening the comment screen.
                            withContext(dispatchers.main) {
                                // The wait is 1100 ms for rating 0 and 1500 ms for rating 4, so
                                // each step adds 100 ms.
                                delay(ratingBySelectedIndex * 100L + 1000L)
                            }
                            emit(
                                StartPageEffect.Navigation.ToCreateComment(
                                    goods = effect.goods,
                                    rating = effect.rating,
                                    source = effect.source
                                )
                            )
                            // This runs only after the navigation effect has been emitted, so a
                            // wait cancelled by a newer rating emits neither effect.
                            emit(
                                StartPageEffect.BottomSheet.ClearStars
                            )
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that transformLatest or the collector
                            // can still stop this flow, rather than it being logged as an error.
                            throw e
                        } catch (e: Exception) {
                            // The inner flow then completes without emitting, and later ratings
                            // are still handled by the outer stream.
                            logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                        }
                    }
                )
            }
    }
}
