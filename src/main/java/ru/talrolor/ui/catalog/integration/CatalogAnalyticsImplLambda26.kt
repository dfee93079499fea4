/*
 * Records a first-level category name and id, a catalog source and an optional page-visit source
 * in an analytics map, then hands the same map to the owning CatalogAnalyticsImpl.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.catalog.analytics.additional.CatalogSource

internal class CatalogAnalyticsImplLambda26(
    private val categoryLevel1: String?,
    private val categoryIdLevel1: String?,
    private val source: CatalogSource,
    private val pageVisitSource: PageVisitSource?,
    private val impl: CatalogAnalyticsImpl,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // page_visit_source is stored as null when no page-visit source was given, because the
        // safe call skips toAnalyticsName.
        map.putAll(
            mapOf(
                "category_level_1" to categoryLevel1,
                "category_id_level_1" to categoryIdLevel1,
                "source" to source.name.lowercase(),
                "page_visit_source" to pageVisitSource?.toAnalyticsName(),
            )
        )
        // Called after putAll, so putModeShopIfNeeded sees the entries just written into the same
        // map.
        impl.putModeShopIfNeeded(map)
    }

}
