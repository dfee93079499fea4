/*
 * Side-effect function that either stamps the order id into a map or saves a layout node's y
 * position into mutable state, chosen by which constructor argument is non-null.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

import java.util.HashMap

class OrderIdOrRootYUpdater(
	private val orderId: String? = null,
	private val rootYMutable: MutableState<Float>? = null,
) : (Any) -> Unit {
	override fun invoke(value: Any) {
		when {
			orderId != null -> {
				val map = value as HashMap<String, Any>
				map["order_id"] = orderId
			}

			rootYMutable != null -> {
				// Stores the node's y position in root coordinates
				val layoutCoordinates = value as LayoutCoordinates
				// Mapping the local origin gives the node's top-left corner in root space, so
				// offset.y is its distance from the root's top edge.
				val offset = layoutCoordinates.localToRoot(Offset.Zero)
				rootYMutable.value = offset.y
			}

			else -> error("no impl")
		}
	}
}
