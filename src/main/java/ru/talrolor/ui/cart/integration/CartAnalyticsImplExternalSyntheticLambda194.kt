/*
 * Sets cart_id and source in the caller's map, overwriting earlier values, nulls included.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda194(
  @JvmField val cartId: String?,
  @JvmField val source: String?
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    map["cart_id"] = cartId
    map["source"] = source
  }
}
