/*
 * Turns screen-opened effects into analytics-sent effects, reporting a search view only when the
 * state says listing analytics have not been sent yet. Each incoming effect reads one state
 * snapshot and, if needed, reports the navigation arguments given at construction.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Миддлварь отвечающая за отправку аналитики при открытии экрана
 */

internal class SearchScreenOpenedMiddleware(

    private val analytics: CatalogAnalytics,

    private val goodsSearchArguments: GoodsSearchArguments

) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect.SearchScreenOpenedAnalytics.AnalyticsSend> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect.SearchScreenOpenedAnalytics.AnalyticsSend> =

        actions.filterIsInstance<GoodsSearchEffect.SearchScreenOpenedAnalytics.ScreenOpened>().map {

            // Takes one state value per effect; this suspends until the states flow emits, and the
            // flow is collected again for each effect.
            val state = states.first()

            // The flag is only read here, so repeated opens report again until something else sets
            // it.
            if (!state.listingScreenAnalyticsWasSent) {
                with(goodsSearchArguments) {
                    // Missing category levels are sent as empty strings instead of null, so all
                    // eight fields are always filled.
                    analytics.viewSearch(
                        sourceNavigation = source,
                        catalogLevel = catalogLevel,
                        nameCategoryLevel1 = categoryAnalytics?.name ?: "",
                        idCategoryLevel1 = categoryAnalytics?.id ?: "",
                        nameCategoryLevel2 = subcategoryAnalytics?.name ?: "",
                        idCategoryLevel2 = subcategoryAnalytics?.id ?: "",
                        nameCategoryLevel3 = listingAnalytics?.name ?: "",
                        idCategoryLevel3 = listingAnalytics?.id ?: ""
                    )
                }
            }

            // Emitted even when the report was skipped, so each ScreenOpened yields exactly one
            // AnalyticsSend.
            GoodsSearchEffect.SearchScreenOpenedAnalytics.AnalyticsSend
        }
}
