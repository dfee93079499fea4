/*
 * Turns the start-rate effect stream into analytics events. Each effect is paired with the first
 * value the state flow yields, then mapped to an event name and the order parameter map. The
 * result is a Flow<Nothing>, so it can emit no values. Its only work is the logging done while
 * effects are collected.
 */
package com.torletor.kmp.rate.startrate.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.rate.startrate.analytics.orderParams
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Аналитика поверх эффектов, через [emptyFlatMap]: пустой Flow (эффекты только логируются).
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun startRateAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<StartRateEffect>, Flow<StartRateState>) -> Flow<Nothing> = { effects, states ->
    effects
        .onEach { e ->
            val state = states.first()
            // Effects with no analytics meaning end in the Unit branches below.
            when (e) {
                is StartRateEffect.Analytics.EvaluateOrder -> {
                    val params = orderParams(state.orderId, null, state).toMutableMap()
                    // The rating is shifted up by one before it is sent, so a rating of 4 is
                    // logged as value 5.
                    params["value"] = AnalyticsValue.Integer(e.rating + 1L)
                    state.goalsId?.let { params["goals_id"] = AnalyticsValue.Text(it) }
                    analytics.log(AnalyticsEvent("evaluate_order_pressed", params))
                }

                StartRateEffect.Analytics.StartRateOrderShown -> {
                    val orderId = state.orderId
                    // There are three shown events: full screen with the new rate, full screen
                    // with the old rate, and popup. Only the popup event adds the auto_show flag.
                    if (state.fullScreen && state.isNewRate) {
                        val offline = state.isOfflinePurchase
                        // For an offline purchase the order id goes under offline_check__id
                        // instead of pav_order_id. When orderId is non-null, exactly one of the
                        // two keys is set.
                        analytics.log(AnalyticsEvent("fullscreen_evaluate_order_shown", orderParams(orderId.takeIf { !offline }, orderId.takeIf { offline }, state)))
                    } else if (state.fullScreen) {
                        analytics.log(AnalyticsEvent("evaluate_order_shown", orderParams(orderId, null, state)))
                    } else {
                        analytics.log(AnalyticsEvent("popup_evaluate_order_shown", orderParams(orderId, null, state) + ("auto_show" to AnalyticsValue.Flag(state.autoShow))))
                    }
                }

                is StartRateEffect.Analytics.ReasonOfClose -> {
                    // Swipe and tap-outside closes are logged only when isNewRate is false. The
                    // order id comes from the effect, not from the state.
                    if (!state.isNewRate) {
                        val orderId = when (e) {
                            is StartRateEffect.Analytics.ReasonOfClose.Swipe -> e.orderId
                            is StartRateEffect.Analytics.ReasonOfClose.TapOutArea -> e.orderId
                        }
                        analytics.log(AnalyticsEvent("popup_evaluate_order_closed", orderParams(orderId, null, state)))
                    }
                }

                // Back and Close log the same closed event regardless of isNewRate, using the
                // order id from the state.
                StartRateEffect.BackFromRate,
                StartRateEffect.Close,
                -> analytics.log(AnalyticsEvent("popup_evaluate_order_closed", orderParams(state.orderId, null, state)))

                is StartRateEffect.CommentStartRateChanged,
                is StartRateEffect.OrderLookup,
                StartRateEffect.RateOrderShown,
                is StartRateEffect.ReasonOfClose,
                -> Unit

                is StartRateEffect.Navigation -> Unit
            }
        }
        .emptyFlatMap()
}
