/*
 * Builds the parameters of a sort change in an analytics map: the source, level-1 and level-3
 * categories with their ids, both sort types via toLONaming, and a banner id, plus level-2 fields
 * only when they carry text. The parameters are collected in a mutable map, extended, then copied
 * in with one putAll.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.filters.toLONaming
import java.util.HashMap

/**
 * defaultType becomes default_sort_type and newType becomes new_sort_type.
 */
internal class CatalogAnalyticsImplLambda17(
    private val source: AddRemoveSource,
    private val defaultType: SortType,
    private val newType: SortType,
    private val categoryLevel1: String,
    private val categoryIdLevel1: String,
    private val categoryLevel3: String,
    private val categoryIdLevel3: String,
    private val bannerId: String,
    private val categoryLevel2: String,
    private val categoryIdLevel2: String
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        val sourceAnalyticsName = source.toAnalyticsName()
        val defaultSortType = defaultType.toLONaming()
        val newSortType = newType.toLONaming()
        val params = mutableMapOf(
            "source".to(sourceAnalyticsName),
            "category_level_1".to(categoryLevel1),
            "category_id_level_1".to(categoryIdLevel1),
            "category_level_3".to(categoryLevel3),
            "category_id_level_3".to(categoryIdLevel3),
            "default_sort_type".to(defaultSortType),
            "new_sort_type".to(newSortType),
            "banner_id".to(bannerId)
        )
        // Blank means empty or whitespace only, so a categoryLevel2 of "" or " " leaves the key
        // out; the map then has eight entries, or ten when both level-2 fields are present.
        if (categoryLevel2.isNotBlank()) {
            params["category_level_2"] = categoryLevel2
        }
        // This is checked apart from the name, so an id can appear without its name.
        if (!categoryIdLevel2.isBlank()) {
            params["category_id_level_2"] = categoryIdLevel2
        }
        hashMap.putAll(params)
    }
}
