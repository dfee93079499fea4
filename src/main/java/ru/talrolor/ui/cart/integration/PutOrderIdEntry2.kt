/*
 * Sets the order_id entry of the given map to the captured order id, replacing what was there.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutOrderIdEntry2(
	private val orderId: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map["order_id"] = orderId
	}
}
