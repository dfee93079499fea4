/*
 * Fills a parameter map with source, share id, cart prices and size, item ids and out-of-stock
 * data, converting most scalar values to strings while item_id stays a list.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda152(
    private val source: String,
    private val shareId: String,
    private val cartDiscountPrice: BigDecimal,
    private val cartFinalPrice: String,
    private val cartPriceWithoutDiscount: BigDecimal?,
    private val cartSize: Int,
    private val itemIds: List<String>?,
    private val itemIdOutOfStockInstock: String,
    private val itemIdOutOfStockEmpty: String,
    private val outOfStockInstock: Int?,
    private val outOfStockEmpty: Int?,
) : Function1<HashMap<String, Any?>, Unit> {
    /**
     * Both out-of-stock counts must be non-null here, because each !! throws NullPointerException
     * while the arguments are built, so nothing is added to the map.
     */
    override fun invoke(varargs: HashMap<String, Any?>) {
        // For example, a cartDiscountPrice of 150.50 becomes "150.50" through BigDecimal.toString,
        // and a null cartPriceWithoutDiscount is stored as null.
        varargs.putAll(listOf("source" to source, "share_id" to shareId, "cart_discount_price" to cartDiscountPrice.toString(), "cart_final_price" to cartFinalPrice, "cart_price_without_discount" to cartPriceWithoutDiscount?.toString(), "cart_size" to cartSize.toString(), "item_id" to itemIds, "item_id_out_of_stock_instock" to itemIdOutOfStockInstock, "item_id_out_of_stock_empty" to itemIdOutOfStockEmpty, "out_of_stock_instock" to outOfStockInstock!!.toString(), "out_of_stock_empty" to outOfStockEmpty!!.toString()).toMap())
    }
}
