/*
 * Writes the captured cart id under the cart_id key of the given map, replacing any earlier value.
 */
package ru.talrolor.ui.cart.integration

import java.util.HashMap

class PutCartId(
	private val cartId: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map[KEY_CART_ID] = cartId
	}

	private companion object {
		private const val KEY_CART_ID = "cart_id"
	}
}
