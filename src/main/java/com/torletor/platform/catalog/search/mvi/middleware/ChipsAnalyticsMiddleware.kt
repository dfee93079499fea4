/*
 * Sends chip impression and press events to catalog analytics while emitting no effects of its
 * own. Each ChipsAnalytics effect reads the current search state once to choose which search
 * source to report, calls the matching analytics method, and maps to an empty flow so nothing is
 * fed back to the store.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class ChipsAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
    private val source: SearchSource
) : Middleware<GoodsSearchEffect, GoodsSearchState> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions.filterIsInstance<GoodsSearchEffect.ChipsAnalytics>()
            .flatMapLatest {
                val currentState = states.first()
                // Before the first search the screen's own source is reported
                val sourceToUse = if (currentState.searchCount < 1) source else SearchSource.SEARCH
                when(it) {
                    is GoodsSearchEffect.ChipsAnalytics.Pressed -> analytics.chipsPressed(1, sourceToUse)
                    GoodsSearchEffect.ChipsAnalytics.Shown -> analytics.chipsShown(sourceToUse)
                }
                emptyFlow()
            }
    }

}
