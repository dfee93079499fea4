/*
 * Puts the captured item id into the given event parameter map under item_id, overwriting an
 * earlier value.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda16(private val itemId: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply { putAll(mapOf("item_id" to itemId)) }
    }
}
