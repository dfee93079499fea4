package ru.talrolor.ui.goals.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goals.analytics.GoalsAnalytics
import javax.inject.Inject

/**
 * Goals analytics adapter. Reports the two Goals events (`goals_shown`, `view_goals_sku_feed`)
 * to [CoreAnalytics].
 *
 * `goals_shown` reports the [GoalsAnalyticSource] the feature passes, and `view_goals_sku_feed`
 * reports the caller-provided `goalsId` with the fixed `buyGoods` source.
 */
internal class GoalsAnalyticsImpl @Inject constructor(
    private val analytics: CoreAnalytics,
) : GoalsAnalytics {

    /**
     * Called once per display with the caller's source. The analytics value is a fixed lowercase
     * string per enum constant.
     */
    override fun goalsShown(source: GoalsAnalyticSource) {
        analytics.logEvent(eventName = "goals_shown") {
            put(
                "source",
                when (source) {
                    GoalsAnalyticSource.MAIN_PAGE -> "main_page"
                    GoalsAnalyticSource.START_PAGE -> "start_page"
                    GoalsAnalyticSource.MODAL -> "modal"
                    GoalsAnalyticSource.DEEPLINK -> "deeplink"
                },
            )
        }
    }

    override fun viewGoalSkuFeed(goalsId: String) {
        analytics.logEvent(eventName = "view_goals_sku_feed") {
            put("goals_id", goalsId)
            // The source is always "buyGoods", whatever screen asked for the feed.
            put("source", "buyGoods")
        }
    }
}
