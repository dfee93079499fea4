/*
 * Stores the captured order id under order_id in the given map, replacing any earlier value.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutOrderId(
	private val orderId: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map["order_id"] = orderId
	}
}
