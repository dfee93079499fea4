/*
 * Sends a rating-screen-shown analytics event each time a ScreenShown effect passes through. The
 * middleware is a function of the effect stream and an action stream, and it reads only the
 * effects.
 */
package com.torletor.platform.lentapay.rate.mvi.midleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.rate.mvi.LentaPayRateEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Middleware для отправки
 * аналитики показа экрана рейтинга.
 *
 * @property analytics LentaPayAnalytics
 */
class ScreenShownAnalyticsMiddleware(
    private val analytics: LentaPayAnalytics
) : (Flow<LentaPayRateEffect>, Flow<*>) -> Flow<LentaPayRateEffect> {

    override fun invoke(
        effects: Flow<LentaPayRateEffect>,
        actions: Flow<*>
    ): Flow<LentaPayRateEffect> {
        // Other effect types are dropped by the filter. Each ScreenShown effect triggers one
        // rateShow call as it is collected.
        return effects.filterIsInstance<LentaPayRateEffect.ScreenShown>().onEach {
            analytics.rateAnalytics.rateShow()
        }.emptyFlatMap()
    }
}
