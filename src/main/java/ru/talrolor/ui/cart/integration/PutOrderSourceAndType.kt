/*
 * Writes the order id, its source converted by toAnalyticsNaming, and the order type into the
 * given map under order_id, source and order_type.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class PutOrderSourceAndType(
	private val source: OrdersSource,
	private val orderId: String,
	private val orderType: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map["order_id"] = orderId
		map["source"]= source.toAnalyticsNaming()
		map["order_type"] = orderType
	}
}
