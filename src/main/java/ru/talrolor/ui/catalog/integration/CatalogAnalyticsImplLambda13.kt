/*
 * Adds eight page-visit parameters to an analytics map: the visit source via toAnalyticsName, the
 * marketing place as its lowercased name, and the category, subcategory and widget ids and names
 * copied unchanged.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import java.util.HashMap

internal class CatalogAnalyticsImplLambda13(
    private val source: PageVisitSource,
    private val place: MarketingInstrumentPlace,
    private val category: String,
    private val categoryId: String,
    private val subcategory: String,
    private val subcategoryId: String,
    private val widgetId: String,
    private val widgetName: String
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        // The pairs are gathered into one map first and copied in with a single putAll, so keys
        // already present, such as source, are overwritten.
        hashMap.putAll(
            mapOf(
                "source".to(source.toAnalyticsName()),
                "place".to(place.name.lowercase()),
                "category".to(category),
                "category_id".to(categoryId),
                "subcategory".to(subcategory),
                "subcategory_id".to(subcategoryId),
                "widget_id".to(widgetId),
                "widget_name".to(widgetName)
            )
        )
    }
}
