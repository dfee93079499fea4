/*
 * Logs NPS analytics effects as analytics events on the side. Only NpsEffect.Analytics effects get
 * past the filter. Each one is mapped by its subtype to an event name and parameters and then
 * passed to analytics.log. The second flow argument is ignored, and the chain ends in
 * emptyFlatMap.
 */
package com.torletor.kmp.profile.nps.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * The when yields a value and has no else branch, so it must cover every Analytics subtype to
 * compile. The shown and pressed events read defaultRate from the effect, while the closed and
 * pressed events send fixed source values. The rate is widened to Long, and the comment is cut to
 * 100 characters, so a 250-character comment logs only its first 100.
 */
fun npsAnalyticsMiddleware(analytics: Analytics): (Flow<NpsEffect>, Flow<*>) -> Flow<NpsEffect> =
    { events, _ ->
        events
            .filterIsInstance<NpsEffect.Analytics>()
            .onEach { event ->
                val analyticsEvent = when (event) {
                    is NpsEffect.Analytics.ViewEvaluateService ->
                        AnalyticsEvent(
                            name = "nps_shown",
                            params = mapOf(
                                "source" to AnalyticsValue.Text(event.source),
                                "default_rate" to AnalyticsValue.Text(event.defaultRate),
                            ),
                        )

                    is NpsEffect.Analytics.CloseEvaluateService ->
                        AnalyticsEvent(
                            name = "nps_closed",
                            params = mapOf(
                                "source" to AnalyticsValue.Text("about_app"),
                            ),
                        )

                    is NpsEffect.Analytics.EvaluateServicePressed ->
                        AnalyticsEvent(
                            name = "nps_pressed",
                            params = mapOf(
                                "source" to AnalyticsValue.Text("evaluate_app"),
                                "rate" to AnalyticsValue.Integer(event.value.toLong()),
                                "comment" to AnalyticsValue.Text(event.comment.take(100)),
                                "default_rate" to AnalyticsValue.Text(event.defaultRate),
                            ),
                        )
                }

                // This call sits inside onEach, so it runs only while the returned flow is being
                // collected.
                analytics.log(analyticsEvent)
            }
            .emptyFlatMap()
    }
