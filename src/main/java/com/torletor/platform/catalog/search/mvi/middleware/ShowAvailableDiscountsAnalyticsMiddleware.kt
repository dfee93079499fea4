/*
 * Reports an analytics event, tagged with the search source, for each LogShowAvailableDiscounts
 * effect, and emits no values.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

class ShowAvailableDiscountsAnalyticsMiddleware(
    private val catalogAnalytics: CatalogAnalytics
) : (Flow<*>, Flow<*>) -> Flow<*> {
    override fun invoke(effect: Flow<*>, output: Flow<*>): Flow<*> {
        // Effects of any other type are dropped here, so they never trigger the analytics call.
        return effect.filterIsInstance<GoodsSearchEffect.LogShowAvailableDiscounts>()
            .flatMapConcat {
                catalogAnalytics.discountShow(ShowAvailableDiscountsSource.SEARCH)
                // The empty inner flow makes the returned flow complete without emitting anything,
                // while flatMapConcat still handles matching effects one at a time in arrival
                // order.
                emptyFlow<Nothing>()
            }
    }
}
