/*
 * Writes the captured item id, badge name and deep link into the event parameter map under
 * item_id, badge_name and deep_link, and putAll overwrites any of these keys already present.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda13(
    private val itemId: String,
    private val badgeName: String,
    private val deepLink: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            putAll(mapOf(
                "item_id" to itemId,
                "badge_name" to badgeName,
                "deep_link" to deepLink,
            ))
        }
    }
}
