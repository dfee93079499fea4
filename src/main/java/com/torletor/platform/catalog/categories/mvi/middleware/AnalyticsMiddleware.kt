/*
 * Turns each request to send catalog-view analytics into one viewCatalog call, working out where
 * the catalog was opened from. The source comes from GoodsCategoriesDataSource, and the
 * DeeplinkSourceCache is read only for a deeplink, to refine it by page visit source and screen.
 * The returned flow emits no effects: its work is the analytics side effect, and a newer request
 * cancels one still running.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.main.repository.DeeplinkSourceCache
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class AnalyticsMiddleware(
    private val catalogAnalytics: CatalogAnalytics,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val deeplinkSourceCache: DeeplinkSourceCache,
) : Middleware<GoodsCategoriesEffect, GoodsCategoriesState> {

    override fun invoke(
        actionsFlow: Flow<GoodsCategoriesEffect>,
        stateFlow: Flow<GoodsCategoriesState>,
    ): Flow<GoodsCategoriesEffect> = actionsFlow
        .filterIsInstance<GoodsCategoriesEffect.SendViewCatalogAnalytics>()
        .transformLatest {
            // transformLatest cancels the previous inner flow when another request arrives, so
            // only the latest request is sure to reach viewCatalog.
            emitAll(
                flow {
                    // With no stored screen source, the view is reported as opened from the tab
                    // bar.
                    var catalogSource: CatalogSource = goodsCategoriesDataSource.categoriesScreenSource
                        ?: CatalogSource.TAB_BAR
                    val deeplinkPageVisitSource = when (catalogSource) {
                        // Any other source gets no page visit source, so the banner and push
                        // branches below cannot fire.
                        CatalogSource.DEEPLINK -> deeplinkSourceCache.pageVisitSource
                        else -> null
                    }
                    if (deeplinkPageVisitSource == PageVisitSource.BANNER) {
                        // A banner deeplink is credited to the screen that showed the banner, for
                        // example SEARCH gives viewCatalog(SEARCH, BANNER); an unlisted screen
                        // keeps DEEPLINK, which then drops BANNER below.
                        catalogSource = when (deeplinkSourceCache.screenSource) {
                            MarketingInstrumentPlace.SEARCH -> CatalogSource.SEARCH
                            MarketingInstrumentPlace.CATALOG_1 -> CatalogSource.CATALOG_1
                            MarketingInstrumentPlace.CATALOG_2 -> CatalogSource.CATALOG_2
                            MarketingInstrumentPlace.MAIN_PAGE -> CatalogSource.MAIN_PAGE
                            else -> CatalogSource.DEEPLINK
                        }
                    }
                    // A deeplink keeps no page visit source; a push deeplink counts as the notification list
                    val pageVisitSource: PageVisitSource? = if (catalogSource == CatalogSource.DEEPLINK) {
                        if (deeplinkPageVisitSource == PageVisitSource.PUSH) {
                            catalogSource = CatalogSource.NOTIFICATION_LIST
                        }
                        null
                    } else {
                        // Reached for a remapped banner, which passes BANNER, and for a
                        // non-deeplink source, which passes null.
                        deeplinkPageVisitSource
                    }
                    catalogAnalytics.viewCatalog(catalogSource, pageVisitSource)
                },
            )
        }
}
