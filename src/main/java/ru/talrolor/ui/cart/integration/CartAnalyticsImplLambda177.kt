/*
 * Records the context of a cart item quantity change: id, name, price, previous quantity and
 * position, with source fixed to cart.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda177(
    private val itemPosition: Int,
    private val itemId: String,
    private val itemName: String,
    private val oldQuantity: String,
    private val itemPrice: BigDecimal,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // Price and position are stored as BigDecimal and Int, not converted to strings.
        p1.put("item_id", itemId)
        p1.put("item_name", itemName)
        p1.put("item_price", itemPrice)
        p1.put("source", "cart")
        p1.put("old_quantity", oldQuantity)
        p1.put("item_position", itemPosition)
    }
}
