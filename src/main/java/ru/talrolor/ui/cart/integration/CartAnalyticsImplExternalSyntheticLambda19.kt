/*
 * Sets order_id in the caller's map, replacing any earlier value, even with null.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda19(
  @JvmField val orderId: String?
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    map["order_id"] = orderId
  }
}
