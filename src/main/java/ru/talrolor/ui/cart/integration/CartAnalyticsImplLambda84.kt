/*
 * Copies cart pricing, size, item ids and out-of-stock data captured at construction into a
 * caller-supplied analytics map in one putAll, replacing keys of the same name. The map admits
 * null values, so a null priceWithoutDiscount or itemIds is stored as null, not skipped.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

internal class CartAnalyticsImplLambda84(
    private val qrAvailable: Boolean,
    private val discountPrice: BigDecimal,
    private val finalPrice: String,
    private val priceWithoutDiscount: BigDecimal?,
    private val cartSize: Int,
    private val itemIds: List<String>?,
    private val itemIdOutOfStockInstock: String,
    private val itemIdOutOfStockEmpty: String,
    private val outOfStockInstock: Int?,
    private val outOfStockEmpty: Int?
) :
    Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Numbers go in as strings, so a cartSize of 3 becomes "3". Both out-of-stock counts must
        // be non-null here, because !! throws before anything is added to the map.
        p1.putAll(
            mapOf(
                "qr_available" to qrAvailable,
                "cart_discount_price" to discountPrice.toString(),
                "cart_final_price" to finalPrice,
                "cart_price_without_discount" to priceWithoutDiscount?.toString(),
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
