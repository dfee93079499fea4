/*
 * Turns star-rating changes into a delayed jump to comment creation, followed by a reset of the
 * stars. Only StarsRateChanged actions pass through, and states are ignored. Because flatMapLatest
 * cancels the pending wait when a newer rating arrives, only the last rating in a quick series
 * navigates.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class RateItemsBottomSheetMiddleware(
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> {
        return actions
            .filterIsInstance<ReviewableItemsEffect.StarsRateChanged>()
            .flatMapLatest { action ->
                flow {
                    try {
                        val ratingBySelectedIndex = action.rating + 1

                        // Чем больше звезд, тем дольше задержка
                        withContext(dispatchers.main) {
                            // Rating 0 waits 1100 ms, and rating 4 waits 1500 ms.
                            delay(ratingBySelectedIndex * 100L + 1000L)
                        }

                        emit(
                            NavigationEffect.Goods.ToCreateComment(
                                action.goods,
                                action.rating,
                                action.source
                            )
                        )
                        // The stars are cleared only after the navigation effect has been emitted.
                        emit(ReviewableItemsEffect.ClearStars)
                    } catch (error: CancellationException) {
                        // This rethrows so that cancellation by flatMapLatest stops this inner
                        // flow instead of being logged as a failure.
                        throw error
                    } catch (error: Exception) {
                        // Other errors are logged and emit nothing, while later ratings are still
                        // handled.
                        logger.logError(error)
                    }
                }
            }
    }
}
