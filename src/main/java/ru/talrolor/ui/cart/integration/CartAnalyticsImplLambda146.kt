/*
 * Fills a parameter map with QR availability, cart prices and size, item ids and out-of-stock
 * data, turning most scalar values into strings while item_id stays a list.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda146(
    private val qrAvailable: Boolean,
    private val cartId: String,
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
     * while the pair list is built, so putAll never runs and the map stays unchanged.
     */
    override fun invoke(varargs: HashMap<String, Any?>) {
        // For example, cartSize 3 and qrAvailable true become "3" and "true", while a null
        // cartPriceWithoutDiscount stays null rather than the text "null".
        varargs.putAll(listOf("qr_available" to qrAvailable.toString(), "cart_id" to cartId, "cart_discount_price" to cartDiscountPrice.toString(), "cart_final_price" to cartFinalPrice, "cart_price_without_discount" to cartPriceWithoutDiscount?.toString(), "cart_size" to cartSize.toString(), "item_id" to itemIds, "item_id_out_of_stock_instock" to itemIdOutOfStockInstock, "item_id_out_of_stock_empty" to itemIdOutOfStockEmpty, "out_of_stock_instock" to outOfStockInstock!!.toString(), "out_of_stock_empty" to outOfStockEmpty!!.toString()).toMap())
    }
}
