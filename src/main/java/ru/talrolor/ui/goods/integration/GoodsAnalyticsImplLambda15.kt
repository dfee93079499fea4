/*
 * Adds the item id, its badges and a scroll flag to the event parameter map.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda15(
    private val itemId: String,
    private val badges: Set<String>,
    private val hasScrolled: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            // Badges become one comma-separated string in set iteration order, so {new, sale}
            // gives new,sale, while has_scrolled stays a Boolean.
            putAll(mapOf(
                "item_id" to itemId,
                "badges" to badges.joinToString(","),
                "has_scrolled" to hasScrolled,
            ))
        }
    }
}
