/*
 * Puts the captured order id into the given map under order_id, overwriting a previous entry.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutOrderIdEntry(
	private val orderId: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map["order_id"] = orderId
	}
}
