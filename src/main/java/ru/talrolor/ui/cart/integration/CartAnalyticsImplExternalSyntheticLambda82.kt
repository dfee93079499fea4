/*
 * Adds a cart summary to the argument map: the final price as a string, the cart size, the
 * discount price and the price without discount as BigDecimal, the item id list, and the
 * out-of-stock ids and counts.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal
import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda82`(
    @JvmField val cartFinalPrice: String?,
    @JvmField val cartSize: Int,
    @JvmField val cartDiscountPrice: BigDecimal?,
    @JvmField val cartPriceWithoutDiscount: BigDecimal?,
    @JvmField val itemIds: List<*>?,
    @JvmField val itemIdOutOfStockInstock: String?,
    @JvmField val itemIdOutOfStockEmpty: String?,
    @JvmField val outOfStockInstock: Int?,
    @JvmField val outOfStockEmpty: Int?
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val hashMap = obj as HashMap<String, Any?>
        // The whole itemIds list is stored as one value under item_id, not as one entry per item;
        // null fields stay as null entries.
        hashMap.putAll(mapOf(Pair("cart_final_price", cartFinalPrice), Pair("cart_size", cartSize), Pair("cart_discount_price", cartDiscountPrice), Pair("cart_price_without_discount", cartPriceWithoutDiscount), Pair("item_id", itemIds), Pair("item_id_out_of_stock_instock", itemIdOutOfStockInstock), Pair("item_id_out_of_stock_empty", itemIdOutOfStockEmpty), Pair("out_of_stock_instock", outOfStockInstock), Pair("out_of_stock_empty", outOfStockEmpty)))
        return Unit
    }
}
