/*
 * Writes the cart id and a delivery-intervals source label into the caller's analytics map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.ViewDeliveryIntervalsSource

public class CartAnalyticsImplExternalSyntheticLambda192(
  @JvmField val cartId: String?,
  @JvmField val source: ViewDeliveryIntervalsSource
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // Only ORDER_CANCEL gets a hand-written lowercase label; any other constant is sent as its
    // declared name, unchanged.
    val sourceName = when (source) {
      ViewDeliveryIntervalsSource.ORDER_CANCEL -> "order_cancel"
      else -> source.name
    }
    map.putAll(mapOf("cart_id" to cartId, "source" to sourceName))
  }
}
