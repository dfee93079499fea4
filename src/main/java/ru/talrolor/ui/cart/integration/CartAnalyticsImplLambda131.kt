/*
 * Writes a cart summary into a caller-supplied analytics parameter map: size, prices, out-of-stock
 * counts and item ids. Numbers are stored as strings via toString, while the item id list goes in
 * as the list object itself, so later changes to that list show up in the map.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda131(
    private val cartSize: Int,
    private val outOfStockInstock: Int?,
    private val outOfStockEmpty: Int?,
    private val cartFinalPrice: String,
    private val itemIdOutOfStockInstock: String,
    private val itemIdOutOfStockEmpty: String,
    private val cartDiscountPrice: BigDecimal,
    private val cartPriceWithoutDiscount: BigDecimal,
    private val itemIds: ArrayList<String>,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(args: HashMap<String, Any?>) {
        // BigDecimal.toString may use exponent form, for example 1E+3 for a value with scale -3,
        // and the prices are logged in that form.
        args += mapOf(
            "cart_discount_price" to cartDiscountPrice.toString(),
            "cart_final_price" to cartFinalPrice,
            "cart_price_without_discount" to cartPriceWithoutDiscount.toString(),
            "cart_size" to cartSize.toString(),
            "item_id" to itemIds,
            "item_id_out_of_stock_instock" to itemIdOutOfStockInstock,
            "item_id_out_of_stock_empty" to itemIdOutOfStockEmpty,
            "out_of_stock_instock" to outOfStockInstock!!.toString(),
            "out_of_stock_empty" to outOfStockEmpty!!.toString(),
            )
    }
}
