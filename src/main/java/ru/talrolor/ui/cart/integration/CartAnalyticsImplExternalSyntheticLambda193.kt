/*
 * Writes the cart source, converted by toAnalyticsNaming, and the current can-accept-early flag
 * into the caller's analytics map, overwriting those two keys.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

public class CartAnalyticsImplExternalSyntheticLambda193(
  @JvmField val source: CartAnalyticsSource,
  @JvmField val currentCanAcceptEarly: Boolean
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    map.putAll(
        mapOf(
            "source" to toAnalyticsNaming(source),
            "current_can_accept_early" to currentCanAcceptEarly
        ))
  }
}
