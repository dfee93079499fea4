/*
 * Maps a tab and an opening source to a view analytics event.
 */
package com.torletor.kmp.mychoice.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.mychoice.data.MyChoiceSource
import com.torletor.kmp.mychoice.data.MyChoiceTab

/**
 * Аналитика фичи «Мой выбор». `source` — см. [MyChoiceSource].
 */
object MyChoiceAnalytics {
    @JvmStatic
    fun view(
        tab: MyChoiceTab,
        source: MyChoiceSource,
    ): AnalyticsEvent {
        // The name depends only on the tab, and the source goes in as the sole text parameter; for
        // example, ALREADY_BOUGHT from PROFILE gives view_previous_orders with source=profile.
        val name = when (tab) {
            MyChoiceTab.FAVORITES -> "view_favorites"
            MyChoiceTab.ALREADY_BOUGHT -> "view_previous_orders"
        }
        return AnalyticsEvent(name, mapOf("source" to AnalyticsValue.Text(source.analyticsName)))
    }
}
