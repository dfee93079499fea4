/*
 * Writes the order id, the source's analytics name and a lowercase label for the info place type
 * into the given map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.InfoPlaceCncType
import com.torletor.platform.cart.analytics.WherePlaceCncSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

import java.util.HashMap

class PutWherePlaceInfo(
	private val orderId: String,
	private val source: WherePlaceCncSource,
	private val type: InfoPlaceCncType,
) : (HashMap<String, Any>) -> Unit {
	override fun invoke(map: HashMap<String, Any>) {
		map.putAll(
			mapOf(
				"order_id" to orderId,
				"source" to source.toAnalyticsNaming(),
				"info_place" to when (type) {
					InfoPlaceCncType.SHOWN -> "shown"
					InfoPlaceCncType.ERROR -> "error"
					InfoPlaceCncType.NO_INFO -> "no_info"
				},
			)
		)
	}
}
