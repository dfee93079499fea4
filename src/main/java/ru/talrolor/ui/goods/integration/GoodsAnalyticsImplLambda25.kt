/*
 * Puts the captured item id and item name into the event parameter map under item_id and
 * item_name, replacing any values already stored there.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda25(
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
