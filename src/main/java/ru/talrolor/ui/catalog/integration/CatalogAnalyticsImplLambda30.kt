/*
 * Builds catalog-navigation parameters for an analytics map: the search source, the catalog level,
 * and category names and ids for levels one to three.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.SearchSource

internal class CatalogAnalyticsImplLambda30(
    private val source: SearchSource,
    private val level: CatalogLevel,
    private val categoryLevel1: String?,
    private val categoryIdLevel1: String?,
    private val categoryLevel3: String?,
    private val categoryIdLevel3: String?,
    private val categoryLevel2: String,
    private val categoryIdLevel2: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // catalog_level holds the CatalogLevel value itself rather than a string, and the level 1
        // and level 3 entries are always present, even when null.
        val params = mutableMapOf<String, Any?>(
            "source" to source.name.lowercase(),
            "catalog_level" to level,
            "category_level_1" to categoryLevel1,
            "category_id_level_1" to categoryIdLevel1,
            "category_level_3" to categoryLevel3,
            "category_id_level_3" to categoryIdLevel3,
        )
        // Level 2 values are never null but are added only when not blank, so an empty or
        // whitespace-only name leaves its key out entirely.
        if (categoryLevel2.isNotBlank()) {
            params["category_level_2"] = categoryLevel2
        }
        if (categoryIdLevel2.isNotBlank()) {
            params["category_id_level_2"] = categoryIdLevel2
        }
        // params is built first so the optional keys are settled before anything is written to the
        // caller's map.
        map.putAll(params)
    }

}
