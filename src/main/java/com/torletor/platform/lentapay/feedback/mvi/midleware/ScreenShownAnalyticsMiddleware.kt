/*
 * Sends a page-view analytics event for each ScreenShown effect in the actions flow. It ignores
 * every other action and never reads the states flow. Events fire only while the returned flow is
 * collected.
 */
package com.torletor.platform.lentapay.feedback.mvi.midleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class ScreenShownAnalyticsMiddleware(
    private val analytics: LentaPayAnalytics
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<*> {
        return actions.filterIsInstance<LentaPayFeedbackEffect.ScreenShown>()
            .onEach {
                analytics.feedbackAnalytics.sendEvent("app_lentaPayRate_page")
            }
            .emptyFlatMap<_, Nothing>()
    }
}
