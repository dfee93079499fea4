/*
 * Puts the held item id under item_id, replacing any earlier value.
 */
package ru.talrolor.ui.goods.integration

public class GoodsAnalyticsImplLambda35(
    private val itemId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.put("item_id", itemId)
    }
}
