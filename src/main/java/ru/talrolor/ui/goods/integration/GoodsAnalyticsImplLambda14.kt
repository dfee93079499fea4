/*
 * Adds the captured item id to the event parameter map as item_id, replacing any value already
 * there.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda14(private val itemId: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply { putAll(mapOf("item_id" to itemId)) }
    }
}
