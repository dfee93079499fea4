/*
 * Turns each SendViewCatalogAnalytics effect into a view-catalog analytics event for the screen's
 * category. The reported source comes from the data source and, for deeplink visits, from the
 * deeplink cache. The returned flow emits no effects.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import com.torletor.platform.main.repository.DeeplinkSourceCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AnalyticsMiddleware(
    private val catalogAnalytics: CatalogAnalytics,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val arguments: GoodsSubCategoriesArguments,
    private val deeplinkSourceCache: DeeplinkSourceCache
) : (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<GoodsSubCategoriesEffect> {

    override fun invoke(
        effects: Flow<GoodsSubCategoriesEffect>, states: Flow<GoodsSubCategoriesState>
    ): Flow<GoodsSubCategoriesEffect> = effects
        .filterIsInstance<GoodsSubCategoriesEffect.SendViewCatalogAnalytics>()
        .flatMapLatest {
            // flatMapLatest cancels this block if a newer view effect arrives before it finishes.
            flow<GoodsSubCategoriesEffect> {
                // A missing screen source defaults to CATALOG_1; it is a var because the deeplink
                // branch may replace it.
                var source = goodsCategoriesDataSource.subCategoriesScreenSource ?: CatalogSource.CATALOG_1
                // Any source other than DEEPLINK reports a null page visit source.
                val pageVisitSource = if (source == CatalogSource.DEEPLINK) {
                    deeplinkSourceCache.pageVisitSource
                } else {
                    null
                }
                // If the cache has no page visit source, a DEEPLINK source stays DEEPLINK.
                if (pageVisitSource != null) {
                    // Maps the marketing instrument place of the deeplink (by ordinal) to a catalog source
                    source = when (deeplinkSourceCache.screenSource?.ordinal) {
                        // Example: ordinal 3 gives CATALOG; a null screenSource or ordinal 1 falls
                        // to DEEPLINK.
                        0 -> CatalogSource.CATALOG_1
                        2 -> CatalogSource.CATALOG_2
                        3 -> CatalogSource.CATALOG
                        6 -> CatalogSource.MAIN_PAGE
                        9 -> CatalogSource.SEARCH
                        else -> CatalogSource.DEEPLINK
                    }
                }

                val analytics = arguments.categoryAnalytics
                // The category name and id come from the screen arguments.
                catalogAnalytics.viewCatalog(analytics.name, analytics.id, source, pageVisitSource)
            }
        }
}
