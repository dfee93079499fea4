/*
 * Puts the item id and the quantity-discount price and discount into the passed analytics map,
 * overwriting any entries with the same keys.
 */
package ru.talrolor.ui.goods.integration

public class GoodsAnalyticsImplLambda26(
    private val itemId: String,
    private val price: String,
    private val discount: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        val map = mapOf<String, Any?>("item_id" to itemId, "quantity_discount_price" to price, "quantity_discount_discount" to discount)
        p1.putAll(map)
    }
}
