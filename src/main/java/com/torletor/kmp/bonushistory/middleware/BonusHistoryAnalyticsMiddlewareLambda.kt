/*
 * Turns bonus history store effects into analytics log calls. The typed factory wraps the untyped
 * middleware class, whose invoke keeps only Analytics effects and logs one event per effect in
 * onEach, choosing the event name and parameters by effect kind, tab and filter. The config's open
 * source feeds the screen event, and the filter-to-string mapping at the end feeds the filter
 * events.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryConfig
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Implements the two-flow function type, so an instance can be called like a lambda; each call
 * builds its pipeline from the same config and analytics.
 */
internal class BonusHistoryAnalyticsMiddlewareLambda(
    private val config: BonusHistoryConfig,
    private val analytics: Analytics,
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {

    override fun invoke(
        effects: Flow<Any?>,
        actions: Flow<Any?>,
    ): Flow<Any?> {
        // Logging happens in onEach as the filtered effects flow is collected, before emptyFlatMap
        // is applied.
        return effects
            .filterIsInstance<BonusHistoryStoreEffect.Analytics>()
            .onEach { effect ->
                when (effect) {
                    BonusHistoryStoreEffect.Analytics.ScreenShown -> {
                        // The screen event is sent only when openSource is non-null, with the
                        // source's name lowercased as the "source" value; otherwise nothing is
                        // logged.
                        config.openSource?.let { source ->
                            analytics.log(
                                AnalyticsEvent(
                                    name = "view_accrual_history",
                                    params = mapOf("source" to AnalyticsValue.Text(source.name.lowercase())),
                                )
                            )
                        }
                    }
                    BonusHistoryStoreEffect.Analytics.FaqPressed -> {
                        analytics.log(
                            AnalyticsEvent(
                                name = "faq_pressed",
                                params = mapOf("source" to AnalyticsValue.Text("accrual_history")),
                            )
                        )
                    }
                    is BonusHistoryStoreEffect.Analytics.TabPressed -> {
                        // Each tab maps to its own event name with no parameters.
                        when (effect.tab) {
                            BonusHistoryTab.BONUS ->
                                analytics.log(AnalyticsEvent(name = "tab_points_pressed"))
                            BonusHistoryTab.STAMPS ->
                                analytics.log(AnalyticsEvent(name = "tab_stamps_pressed"))
                        }
                    }
                    is BonusHistoryStoreEffect.Analytics.ChipPressed -> {
                        // The tab picks the event name and the filter supplies "type", so the
                        // INCOME filter on the STAMPS tab logs stamps_filter_pressed with type
                        // "allIncome".
                        when (effect.tab) {
                            BonusHistoryTab.BONUS -> {
                                analytics.log(
                                    AnalyticsEvent(
                                        name = "points_filter_pressed",
                                        params = mapOf("type" to AnalyticsValue.Text(effect.filter.analyticsName())),
                                    )
                                )
                            }
                            BonusHistoryTab.STAMPS -> {
                                analytics.log(
                                    AnalyticsEvent(
                                        name = "stamps_filter_pressed",
                                        params = mapOf("type" to AnalyticsValue.Text(effect.filter.analyticsName())),
                                    )
                                )
                            }
                        }
                    }
                    is BonusHistoryStoreEffect.Analytics.OrderDetailsPressed -> {
                        // The order id is passed through unchanged next to the fixed source value.
                        analytics.log(
                            AnalyticsEvent(
                                name = "order_details_pressed",
                                params = mapOf(
                                    "source" to AnalyticsValue.Text("accrual_history"),
                                    "order_id" to AnalyticsValue.Text(effect.orderId),
                                ),
                            )
                        )
                    }
                }
            }.emptyFlatMap()
    }
}

// Value sent as the "type" parameter of the filter analytics events.
internal fun bonusHistoryAnalyticsMiddleware(
    config: BonusHistoryConfig,
    analytics: Analytics,
): (Flow<BonusHistoryStoreEffect>, Flow<BonusHistoryState>) -> Flow<BonusHistoryStoreEffect> {
    // One middleware instance is built per factory call and shared by every call of the returned
    // lambda.
    val middleware = BonusHistoryAnalyticsMiddlewareLambda(config, analytics)
    // The states flow goes into the actions slot, and the output is narrowed back to
    // BonusHistoryStoreEffect to fit the typed signature.
    return { effects, states -> middleware(effects, states).filterIsInstance<BonusHistoryStoreEffect>() }
}

/**
 * This when is an expression, so it must cover every filter, and a new LoyaltyHistoryFilter value
 * will not compile until it gets a string here.
 */
private fun LoyaltyHistoryFilter.analyticsName(): String = when (this) {
    LoyaltyHistoryFilter.ALL -> "all"
    LoyaltyHistoryFilter.INCOME -> "allIncome"
    LoyaltyHistoryFilter.WITHDRAWAL -> "allWithdrawal"
}
