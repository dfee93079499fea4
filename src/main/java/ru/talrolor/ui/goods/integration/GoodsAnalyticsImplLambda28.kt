/*
 * Writes item and content ids into the passed map and always sets source to product_page,
 * overwriting those keys if present.
 */
package ru.talrolor.ui.goods.integration

public class GoodsAnalyticsImplLambda28(
    private val itemId: String,
    private val contentGuid: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        val map = mapOf<String, Any?>("source" to "product_page", "item_id" to itemId, "content_guid" to contentGuid)
        p1.putAll(map)
    }
}
