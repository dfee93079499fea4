/*
 * Writes six nullable strings for an order, including a first and a second receiving method and a
 * description, into the caller's analytics map.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda188(
  @JvmField val orderId: String?,
  @JvmField val buyerId: String?,
  @JvmField val cartId: String?,
  @JvmField val receivingMethod: String?,
  @JvmField val secondReceivingMethod: String?,
  @JvmField val description: String?
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // Existing keys are overwritten, and nulls are kept as null entries.
    map.putAll(
        mapOf(
            "order_id" to orderId,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "receiving_method" to receivingMethod,
            "second_receiving_method" to secondReceivingMethod,
            "description" to description
        ))
  }
}
