/*
 * Fills an analytics map for a catalog visit: the level-1 category and id, the catalog source's
 * lowercased name, an optional page visit source, and level-2 fields when non-blank. It then hands
 * the map to CatalogAnalyticsImpl.putModeShopIfNeeded.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import java.util.HashMap

internal class CatalogAnalyticsImplLambda20(
    private val categoryLevel1: String,
    private val categoryIdLevel1: String,
    private val catalogSource: CatalogSource,
    private val pageVisitSource: PageVisitSource?,
    private val categoryLevel2: String,
    private val subcategoryId: String,
    private val base: CatalogAnalyticsImpl
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        val pairOf = "category_level_1".to(categoryLevel1)
        val pairOf2 = "category_id_level_1".to(categoryIdLevel1)
        val name = catalogSource.name
        val str = name.lowercase()
        val pairOf3 = "source".to(str)
        // This is null when pageVisitSource is null, and page_visit_source is still written,
        // holding null.
        val analyticsName = pageVisitSource?.toAnalyticsName()
        val params = mutableMapOf(
            pairOf,
            pairOf2,
            pairOf3,
            "page_visit_source".to(analyticsName)
        )
        if (categoryLevel2.isNotBlank()) {
            params.put("category_level_2", categoryLevel2)
        }
        // The level-2 id comes from subcategoryId and is checked apart from categoryLevel2.
        if (subcategoryId.isNotBlank()) {
            params.put("category_id_level_2", subcategoryId)
        }
        hashMap.putAll(params)
        // This runs after putAll, so it sees the finished parameters, and anything it writes under
        // the same keys takes precedence.
        base.putModeShopIfNeeded(hashMap)
    }
}
