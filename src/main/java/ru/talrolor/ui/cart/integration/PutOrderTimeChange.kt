/*
 * Records a rescheduled order for analytics: the order id, source name, order type and both the
 * old and new time and date go into the given map as seven entries, each replacing any earlier
 * value under its key.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming

import java.util.HashMap

class PutOrderTimeChange(
	private val orderId: String,
	private val source: OrdersSource,
	private val oldTime: String,
	private val oldDate: String,
	private val newTime: String,
	private val newDate: String,
	private val orderType: String,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map.put("order_id", orderId)
		map.put("source", source.toAnalyticsNaming())
		map.put("old_time", oldTime)
		map.put("old_date", oldDate)
		map.put("new_time", newTime)
		map.put("new_date", newDate)
		map.put("order_type", orderType)
	}
}
