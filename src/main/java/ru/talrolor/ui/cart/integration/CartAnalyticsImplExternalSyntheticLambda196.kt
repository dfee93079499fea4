/*
 * Sets source to the fixed label empty_cart in the caller's map.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda196 : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    map["source"] = "empty_cart"
  }
}
