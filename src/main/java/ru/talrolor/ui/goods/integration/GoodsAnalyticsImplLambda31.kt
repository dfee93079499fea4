/*
 * Adds the item id and video id to the passed parameter map, overwriting existing entries with
 * these keys.
 */
package ru.talrolor.ui.goods.integration

public class GoodsAnalyticsImplLambda31(
    private val itemId: String,
    private val videoId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        val map = mapOf<String, Any?>("item_id" to itemId, "video_id" to videoId)
        p1.putAll(map)
    }
}
