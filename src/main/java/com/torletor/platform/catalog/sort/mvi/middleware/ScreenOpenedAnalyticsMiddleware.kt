/*
 * Sends a sorting-screen-shown analytics event for each ScreenOpened effect. Every value comes
 * from the arguments fixed at construction, not from the state flow, so repeated ScreenOpened
 * effects report identical values.
 */
package com.torletor.platform.catalog.sort.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class ScreenOpenedAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSortArguments
) : (Flow<GoodsSortEffect>, Flow<*>) -> Flow<Any> {
    override fun invoke(
        effects: Flow<GoodsSortEffect>,
        states: Flow<*>,
    ): Flow<Any> = effects
        .filterIsInstance<GoodsSortEffect.ScreenOpened>()
        .onEach {
            // Null analytics objects or fields become empty strings through orEmpty, so these
            // seven parameters never get null. For example, a null subcategoryAnalytics sends
            // empty subcategoryId and subcategoryName. The listing name fills query and its id
            // fills screen.
            analytics.sortingShowType(
                source = arguments.source,
                sortType = arguments.currentSelectedSortType,
                categoryId = arguments.categoryAnalytics?.id.orEmpty(),
                categoryName = arguments.categoryAnalytics?.name.orEmpty(),
                subcategoryId = arguments.subcategoryAnalytics?.id.orEmpty(),
                subcategoryName = arguments.subcategoryAnalytics?.name.orEmpty(),
                query = arguments.listingAnalytics?.name.orEmpty(),
                screen = arguments.listingAnalytics?.id.orEmpty(),
                requestId = arguments.bannerId.orEmpty()
            )
        }.emptyFlatMap()
}
