/*
 * Sets the catalog source and an optional page-visit source in an analytics map, then passes the
 * map to CatalogAnalyticsImpl.putModeShopIfNeeded.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.catalog.analytics.additional.CatalogSource

internal class CatalogAnalyticsImplLambda35(
    private val source: CatalogSource,
    private val pageVisitSource: PageVisitSource?,
    private val impl: CatalogAnalyticsImpl,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        map["source"] = source.name.lowercase()
        // The key is written even when pageVisitSource is null, so the map holds a null entry.
        map["page_visit_source"] = pageVisitSource?.toAnalyticsName()
        // Runs last, so it sees both entries set above.
        impl.putModeShopIfNeeded(map)
    }

}
