/*
 * Stores the captured item id in the event parameter map under item_id, replacing any value
 * already set there.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda2(
    private val itemId: String,
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply { putAll(mapOf("item_id" to itemId)) }
    }
}
