/*
 * One function that either writes the order id into an analytics map or returns a vertical offset
 * from the scroll connection, depending on which constructor argument is non-null.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.ui.unit.IntOffset

import com.torletor.platform.catalog.similar.content.CollapsingContentNestedScrollConnection

import java.util.HashMap

internal class OrderIdOrContentOffsetMapper(
	private val orderId: String?,
	private val connection: CollapsingContentNestedScrollConnection?,
) : ((Any?) -> Any?) {
	/**
	 * orderId wins when both are set, and then the argument must be a HashMap; with neither set,
	 * the call throws IllegalStateException.
	 */
	override fun invoke(value: Any?): Any? = when {
		orderId != null ->
			putOrderId(
				destination = value as HashMap<String, Any>,
				orderId = orderId
			)

		// Shifts the content vertically by the collapsing offset
		connection != null ->
			IntOffset(x = 0, y = connection.contentOffset)

		else -> error("no impl")
	}

	private fun putOrderId(
		destination: HashMap<String, Any>,
		orderId: String,
	) {
		destination["order_id"] = orderId
	}
}
