/*
 * Records an item's quantity change by writing the item id, a fixed cart source and the previous
 * quantity as a string into the given map.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutItemQuantityChange(
    private val itemId: String,
    private val oldQuantity: String,
) : (HashMap<String, Any>) -> Unit {
    override fun invoke(destination: HashMap<String, Any>) {
        destination["item_id"] = itemId
        destination["source"] = "cart"
        destination["old_quantity"] = oldQuantity
    }
}
