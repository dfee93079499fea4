/*
 * Stores the captured item id under item_id in the given event parameter map, overwriting an
 * existing entry.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda12(private val itemId: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply { putAll(mapOf("item_id" to itemId)) }
    }
}
