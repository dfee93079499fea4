/*
 * Adds the captured item id and item name to the event parameter map as item_id and item_name,
 * overwriting existing values for those keys.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda23(
    private val itemId: String,
    private val itemName: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            putAll(mapOf(
                "item_id" to itemId,
                "item_name" to itemName,
            ))
        }
    }
}
