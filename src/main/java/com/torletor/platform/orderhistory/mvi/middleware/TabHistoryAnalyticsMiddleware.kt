/*
 * Sends a tab-change analytics event for each ChangeTab effect that appears in the effects flow,
 * naming the chosen tab, then passes the stream through emptyFlatMap.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class TabHistoryAnalyticsMiddleware(
    private val analytics: OrderHistoryAnalytics
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override operator fun invoke(effects: Flow<*>, state: Flow<*>): Flow<*> {
        // Effects of any other type are dropped, so only tab changes reach analytics.
        return effects.filterIsInstance<OrderHistoryTabsEffect.ChangeTab>()
            .onEach { tab ->
                // Tab index mapped to the analytics screen name
                analytics.changeTabOrderHistoryPressed(
                    when (tab.selectedTabId) {
                        0 -> "delivery"
                        // Any id other than 0 or 1, including negatives, is reported as "shop", so
                        // ids 2 and 7 look identical.
                        1 -> "pickup"
                        else -> "shop"
                    }
                )
            }.emptyFlatMap<OrderHistoryTabsEffect.ChangeTab, Any?>()
    }
}
