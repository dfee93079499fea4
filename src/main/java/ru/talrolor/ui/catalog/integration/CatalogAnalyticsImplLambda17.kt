package ru.talrolor.ui.catalog.integration

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.filters.toLONaming
import java.util.HashMap

/**
 * type becomes default_sort_type and type1 becomes new_sort_type.
 */
internal class CatalogAnalyticsImplLambda17(
    private val source: AddRemoveSource,
    private val type: SortType,
    private val type1: SortType,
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
        val caseNaming = type.toLONaming()
        val caseNaming2 = type1.toLONaming()
        val mutableMapOf = mutableMapOf(
            "source".to(sourceAnalyticsName),
            "category_level_1".to(categoryLevel1),
            "category_id_level_1".to(categoryIdLevel1),
            "category_level_3".to(categoryLevel3),
            "category_id_level_3".to(categoryIdLevel3),
            "default_sort_type".to(caseNaming),
            "new_sort_type".to(caseNaming2),
            "banner_id".to(bannerId)
        )
        // The level 2 fields are added only when non-blank, so a whitespace-only value leaves its
        // key absent. Levels 1 and 3 are always sent.
        if (categoryLevel2.isNotBlank()) {
            mutableMapOf["category_level_2"] = categoryLevel2
        }
        if (!categoryIdLevel2.isBlank()) {
            mutableMapOf["category_id_level_2"] = categoryIdLevel2
        }
        // Merged last, so these keys overwrite any same-named entries already in hashMap.
        hashMap.putAll(mutableMapOf)
    }
}
