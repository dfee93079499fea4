/*
 * Holds a cart snapshot and, when invoked as a function on a parameter map, writes 25 entries into
 * it, replacing any existing values under the same keys. Only the item id list and the cart rules
 * are turned into strings first; all other values go in as the objects passed to the constructor,
 * such as BigDecimal and Int.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

internal class CartParams(
    private val cartSize: Int,
    private val cartPriceWithoutDiscount: BigDecimal,
    private val cartDiscountPrice: BigDecimal,
    private val cartFinalPrice: BigDecimal,
    private val weightKg: BigDecimal,
    private val economy: BigDecimal,
    private val itemIds: ArrayList<String>,
    private val assemblyCost: BigDecimal,
    private val allowCheck: Boolean,
    private val description: String,
    private val updateCart: Boolean,
    private val source: String,
    private val freeSample: Int,
    private val minCartPrice: BigDecimal,
    private val deliveryPrice: BigDecimal,
    private val mission: String,
    private val cartRules: List<*>,
    private val economyPromo: BigDecimal,
    private val itemIdOutOfStockInstock: String,
    private val itemIdOutOfStockEmpty: String,
    private val outOfStockInstock: Int,
    private val outOfStockEmpty: Int,
    private val cartId: String,
    private val deliveryModeAvailable: Boolean?,
    private val pickupModeAvailable: Boolean?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        // The mapOf is fully built before putAll, so the target map is only touched once every
        // value has been computed. Item ids are joined with "; ", so ["a", "b"] becomes "a; b" and
        // an empty list gives an empty string. cartRules uses toString, so a standard list holding
        // x and y gives "[x, y]".
        params.putAll(
            mapOf(
                "cart_size" to cartSize,
                "cart_price_without_discount" to cartPriceWithoutDiscount,
                "cart_discount_price" to cartDiscountPrice,
                "cart_final_price" to cartFinalPrice,
                "weight_kg" to weightKg,
                "economy" to economy,
                "item_id" to itemIds.joinToString("; "),
                "assembly_cost" to assemblyCost,
                "allow_check" to allowCheck,
                "description" to description,
                "update_cart" to updateCart,
                "source" to source,
                "free_sample" to freeSample,
                "min_cart_price" to minCartPrice,
                "delivery_price" to deliveryPrice,
                "mission" to mission,
                "cart_rules" to cartRules.toString(),
                "economy_promo" to economyPromo,
                "item_id_out_of_stock_instock" to itemIdOutOfStockInstock,
                "item_id_out_of_stock_empty" to itemIdOutOfStockEmpty,
                "out_of_stock_instock" to outOfStockInstock,
                "out_of_stock_empty" to outOfStockEmpty,
                "cart_id" to cartId
            )
        )
        // These two keys are written even when the value is null, so a null Boolean still shows up
        // as a present key with a null value.
        params["delivery_mode_available"] = deliveryModeAvailable
        params["pickup_mode_available"] = pickupModeAvailable
    }
}
