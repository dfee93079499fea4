/*
 * Adds the cart id and load time to the given map in one putAll, overwriting both keys if present;
 * the load time stays a Long.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutCartIdAndLoadTime(
	private val cartId: String,
	private val loadTime: Long,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map.putAll(
			mapOf(
				KEY_CART_ID to cartId,
				KEY_LOAD_TIME to loadTime,
			),
		)
	}

	private companion object {
		private const val KEY_CART_ID = "cart_id"
		private const val KEY_LOAD_TIME = "load_time"
	}
}
