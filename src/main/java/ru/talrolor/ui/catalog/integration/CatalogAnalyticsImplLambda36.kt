/*
 * Fills a caller-supplied analytics map with category names and ids for levels one and three and
 * the lowercased source name, adds level two only when it is present, then passes the updated map
 * to putModeShopIfNeeded on the given CatalogAnalyticsImpl.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.CatalogSource

class CatalogAnalyticsImplLambda36(
    private val level1Name: String,
    private val level1Id: String,
    private val level3Name: String,
    private val level3Id: String,
    private val source: CatalogSource,
    private val level2Name: String,
    private val level2Id: String,
    private val analytics: CatalogAnalyticsImpl,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        val paramsToPut = mutableMapOf(
            "category_level_1" to level1Name,
            "category_id_level_1" to level1Id,
            "category_level_3" to level3Name,
            "category_id_level_3" to level3Id,
            "source" to source.name.lowercase(),
        )

        // A blank level-two name or id is left out rather than written as an empty value, so any
        // earlier entry under that key is kept.
        if (level2Name.isNotBlank()) {
            paramsToPut["category_level_2"] = level2Name
        }
        if (level2Id.isNotBlank()) {
            paramsToPut["category_id_level_2"] = level2Id
        }

        params += paramsToPut
        // Runs after the merge, so it receives params with the category keys already in place.
        analytics.putModeShopIfNeeded(params)
    }

}
