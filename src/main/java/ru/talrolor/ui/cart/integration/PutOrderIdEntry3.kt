/*
 * Writes the captured order id into the given map's order_id key, overwriting any existing value.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutOrderIdEntry3(
	private val orderId: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map["order_id"] = orderId
	}
}
