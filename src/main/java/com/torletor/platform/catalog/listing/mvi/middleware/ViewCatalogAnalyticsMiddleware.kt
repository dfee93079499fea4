/*
 * Turns each SendViewCatalogAnalytics effect into one catalog-view analytics call. The listing
 * origin from GoodsCategoriesDataSource is mapped to a CatalogSource. For deeplink entries,
 * DeeplinkSourceCache refines that source: banners are credited to the screen that showed them,
 * while card banners and push notifications get their own sources. Category and subcategory come
 * from the screen arguments. The inner flow emits nothing, so the middleware adds no follow-up
 * effects.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.main.repository.DeeplinkSourceCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ViewCatalogAnalyticsMiddleware(
    private val catalogAnalytics: CatalogAnalytics,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val arguments: GoodsListingArguments,
    private val deeplinkSourceCache: DeeplinkSourceCache
) : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        state: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        actions
            .filterIsInstance<GoodsListingEffect.SendViewCatalogAnalytics>()
            .flatMapLatest {
                flow {
                    // Read inside the flow, so each effect uses the origin the data source holds
                    // at that moment rather than one captured when the middleware was built.
                    val listingScreenSource = goodsCategoriesDataSource.listingScreenSource

                    // Any origin not listed here falls back to the generic CATALOG source.
                    var catalogSource = when (listingScreenSource) {
                        SearchSource.ORIGIN_FAVORITES -> CatalogSource.FAVORITES
                        SearchSource.ORIGIN_MAIN_PAGE -> CatalogSource.MAIN_PAGE
                        SearchSource.ORIGIN_PRODUCT_PAGE -> CatalogSource.PRODUCT_PAGE
                        SearchSource.ORIGIN_SEARCH_PAGE -> CatalogSource.SEARCH
                        SearchSource.ORIGIN_DEEPLINK -> CatalogSource.DEEPLINK
                        SearchSource.ORIGIN_CATALOG_1 -> CatalogSource.CATALOG_1
                        SearchSource.ORIGIN_CATALOG_1_ROUND_CELL -> CatalogSource.CATALOG_1_ROUND_CELL
                        SearchSource.ORIGIN_CATALOG_2 -> CatalogSource.CATALOG_2
                        SearchSource.ORIGIN_LOYALTY_DETAIL -> CatalogSource.LOYALTY_DETAIL
                        SearchSource.ORIGIN_BRANDS_PAGE -> CatalogSource.BRAND
                        else -> CatalogSource.CATALOG
                    }
                    // The cache is read only for deeplink entries, so every other origin reports a
                    // null page source.
                    var pageVisitSource = if (catalogSource == CatalogSource.DEEPLINK) {
                        deeplinkSourceCache.pageVisitSource
                    } else {
                        null
                    }

                    // A deeplink opened from a banner is attributed to the screen that showed the banner
                    if (pageVisitSource == PageVisitSource.BANNER) {
                        // For example, a banner shown on the main page gives MAIN_PAGE and keeps
                        // BANNER as the page source. An unmapped place leaves DEEPLINK, which the
                        // next step then handles.
                        catalogSource = when (deeplinkSourceCache.screenSource) {
                            MarketingInstrumentPlace.LISTING -> CatalogSource.CATALOG
                            MarketingInstrumentPlace.MAIN_PAGE -> CatalogSource.MAIN_PAGE
                            MarketingInstrumentPlace.SEARCH -> CatalogSource.SEARCH
                            MarketingInstrumentPlace.CATALOG_1 -> CatalogSource.CATALOG_1
                            MarketingInstrumentPlace.CATALOG_1_ROUND_CELL -> CatalogSource.CATALOG_1_ROUND_CELL
                            MarketingInstrumentPlace.CATALOG_2 -> CatalogSource.CATALOG_2
                            else -> CatalogSource.DEEPLINK
                        }
                    }
                    // Reached for deeplinks that were not banners, or whose banner place had no
                    // mapping. For example, a PUSH_NOTIFICATION deeplink becomes
                    // NOTIFICATION_LIST, and a BANNER with an unmapped place stays DEEPLINK.
                    if (catalogSource == CatalogSource.DEEPLINK) {
                        catalogSource = when (pageVisitSource) {
                            PageVisitSource.EVENT_SOURCE_CARD_BANNER -> CatalogSource.MIR_CAROUSEL
                            PageVisitSource.PUSH_NOTIFICATION -> CatalogSource.NOTIFICATION_LIST
                            else -> CatalogSource.DEEPLINK
                        }
                        // Cleared so a deeplink-derived source is never sent with a page source.
                        // Only the banner remap path keeps BANNER.
                        pageVisitSource = null
                    }

                    // A missing category or subcategory is sent as empty strings rather than null.
                    catalogAnalytics.viewCatalog(
                        category = arguments.categoryAnalytics?.name.orEmpty(),
                        categoryId = arguments.categoryAnalytics?.id.orEmpty(),
                        subcategory = arguments.subcategoryAnalytics?.name.orEmpty(),
                        subcategoryId = arguments.subcategoryAnalytics?.id.orEmpty(),
                        source = catalogSource,
                        pageSource = pageVisitSource
                    )
                }
            }
}
