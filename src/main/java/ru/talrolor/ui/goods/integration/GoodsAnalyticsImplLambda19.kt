/*
 * Records the item id, badge name, deep link and the badge modal source in the event parameter
 * map.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.analytics.BadgeModalSource
import java.util.HashMap
import java.util.Locale

internal class GoodsAnalyticsImplLambda19(
    private val itemId: String,
    private val badgeName: String,
    private val deepLink: String,
    private val source: BadgeModalSource,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            // The source enum is sent as its lowercased name, using Locale.ROOT so the text is the
            // same under every device locale.
            putAll(mapOf(
                "item_id" to itemId,
                "badge_name" to badgeName,
                "deep_link" to deepLink,
                "source" to source.name.lowercase(Locale.ROOT),
            ))
        }
    }
}
