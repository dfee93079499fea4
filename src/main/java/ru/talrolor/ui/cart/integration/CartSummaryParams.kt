/*
 * When invoked, writes ten cart summary entries into the caller's map, replacing same-named keys.
 * Numbers are stored as strings, so a BigDecimal of 10.50 becomes "10.50" with its scale kept.
 * item_id keeps the list itself rather than a joined string.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

internal class CartSummaryParams(
    private val cartId: String,
    private val cartDiscountPrice: BigDecimal,
    private val cartFinalPrice: String,
    private val cartPriceWithoutDiscount: BigDecimal?,
    private val cartSize: Int,
    private val itemIds: List<String>,
    private val itemIdOutOfStockInstock: String,
    private val itemIdOutOfStockEmpty: String,
    private val outOfStockInstock: Int?,
    private val outOfStockEmpty: Int?
) : (HashMap<String, Any?>) -> Unit {
    /**
     * Both out-of-stock counts must be non-null. The !! throws NullPointerException while mapOf is
     * being built, before putAll, so the map is left unchanged. A null price without discount
     * stores null instead.
     */
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "cart_id" to cartId,
                "cart_discount_price" to cartDiscountPrice.toString(),
                "cart_final_price" to cartFinalPrice,
                "cart_price_without_discount" to cartPriceWithoutDiscount?.toString(),
                "cart_size" to cartSize.toString(),
                "item_id" to itemIds,
                "item_id_out_of_stock_instock" to itemIdOutOfStockInstock,
                "item_id_out_of_stock_empty" to itemIdOutOfStockEmpty,
                "out_of_stock_instock" to outOfStockInstock!!.toString(),
                "out_of_stock_empty" to outOfStockEmpty!!.toString()
            )
        )
    }
}
