/*
 * Fills a mutable analytics parameter map with cart totals, item ids and out-of-stock data
 * captured when the object is built; calling it writes eleven keys into that map.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda171(
    private val sourceName: String,
    private val shareId: String,
    private val discountPrice: BigDecimal,
    private val finalPrice: String,
    private val priceWithoutDiscount: BigDecimal?,
    private val cartSize: Int,
    private val itemIds: List<String>,
    private val outOfStockInstockIds: String,
    private val outOfStockEmptyIds: String,
    private val outOfStockInstockCount: Int?,
    private val outOfStockEmptyCount: Int?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Existing entries under these keys are overwritten. The discount price and cart size are
        // stored as strings, cart_price_without_discount becomes null when priceWithoutDiscount is
        // absent, and itemIds is stored as the list itself. Both out-of-stock counts must be
        // non-null: the !! runs while the map is being built, so a null count throws before putAll
        // writes any key.
        p1.putAll(
            mapOf(
                "source" to sourceName,
                "share_id" to shareId,
                "cart_discount_price" to discountPrice.toString(),
                "cart_final_price" to finalPrice,
                "cart_price_without_discount" to priceWithoutDiscount?.toString(),
                "cart_size" to cartSize.toString(),
                "item_id" to itemIds,
                "item_id_out_of_stock_instock" to outOfStockInstockIds,
                "item_id_out_of_stock_empty" to outOfStockEmptyIds,
                "out_of_stock_instock" to outOfStockInstockCount!!.toString(),
                "out_of_stock_empty" to outOfStockEmptyCount!!.toString(),
            ),
        )
    }
}
