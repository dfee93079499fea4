/*
 * Adds the item id and certificate link to the passed parameter map, replacing existing values
 * under those keys.
 */
package ru.talrolor.ui.goods.integration

public class GoodsAnalyticsImplLambda33(
    private val itemId: String,
    private val certificateLink: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        val map = mapOf<String, Any?>("item_id" to itemId, "certificate_link" to certificateLink)
        p1.putAll(map)
    }
}
