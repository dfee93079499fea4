/*
 * Writes seven nullable strings, describing an order, its receiving method and its start and
 * current payment method, into the caller's analytics map.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda187(
  @JvmField val orderId: String?,
  @JvmField val buyerId: String?,
  @JvmField val cartId: String?,
  @JvmField val receivingMethod: String?,
  @JvmField val orderType: String?,
  @JvmField val startPaymentMethod: String?,
  @JvmField val currentPaymentMethod: String?
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // A null value becomes an entry holding null, and any key already present is overwritten.
    map.putAll(
        mapOf(
            "order_id" to orderId,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "receiving_method" to receivingMethod,
            "order_type" to orderType,
            "start_payment_method" to startPaymentMethod,
            "current_payment_method" to currentPaymentMethod
        ))
  }
}
