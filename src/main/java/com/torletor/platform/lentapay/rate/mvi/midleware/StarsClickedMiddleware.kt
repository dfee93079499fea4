/*
 * Turns each star click on the rating screen into an analytics event, followed after a fixed pause
 * by a navigation effect to the feedback screen. Only the effects stream is read.
 */
package com.torletor.platform.lentapay.rate.mvi.midleware

import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Middleware для отправки
 * аналитики оценивании звезд и переходе на экран обратной связи.
 *
 * @property analytics LentaPayAnalytics
 */
class StarsClickedMiddleware(
    private val analytics: LentaPayAnalytics
) : (Flow<LentaPayRateEffect>, Flow<*>) -> Flow<LentaPayRateEffect> {

    override fun invoke(
        effects: Flow<LentaPayRateEffect>,
        actions: Flow<*>
    ): Flow<LentaPayRateEffect> {
        // mapLatest cancels a pending delay when a newer click arrives. Three quick clicks
        // therefore send three events but navigate only once, one second after the last click.
        return effects.filterIsInstance<LentaPayRateEffect.Stars.Clicked>().mapLatest { stars ->
            analytics.rateAnalytics.rateChooseStar(stars.index + 1)
            delay(SEND_ANALYTICS_DELAY)
            LentaPayRateEffect.Navigation.Feedback
        }
    }

    private companion object {
        /**
         * In milliseconds, since delay takes a Long in ms.
         */
        const val SEND_ANALYTICS_DELAY = 1_000L
    }
}
