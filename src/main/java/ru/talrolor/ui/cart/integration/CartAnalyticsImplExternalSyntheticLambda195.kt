/*
 * Writes the cart source, converted by toAnalyticsNaming, and the starting can-accept-early flag
 * into the caller's analytics map, overwriting those two keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

public class CartAnalyticsImplExternalSyntheticLambda195(
  @JvmField val source: CartAnalyticsSource,
  @JvmField val startCanAcceptEarly: Boolean
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    map.putAll(
        mapOf(
            "source" to toAnalyticsNaming(source),
            "start_can_accept_early" to startCanAcceptEarly
        ))
  }
}
