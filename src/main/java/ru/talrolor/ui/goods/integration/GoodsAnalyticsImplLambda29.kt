/*
 * Adds item id, badge name, deep link and modal source into the passed parameter map, replacing
 * existing values under those keys.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.analytics.BadgeModalSource
import java.util.Locale

public class GoodsAnalyticsImplLambda29(
    private val itemId: String,
    private val badgeName: String,
    private val deepLink: String,
    private val source: BadgeModalSource,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Locale.ROOT keeps the lowercased enum constant name independent of the device language.
        val map = mapOf<String, Any?>("item_id" to itemId, "badge_name" to badgeName, "deep_link" to deepLink, "source" to source.name.lowercase(Locale.ROOT))
        p1.putAll(map)
    }
}
