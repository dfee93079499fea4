/*
 * Builds the analytics parameters for a cart source and its payment and pickup flags, then merges
 * them into the caller's map.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

public class CartAnalyticsImplExternalSyntheticLambda190(
  @JvmField val source: CartAnalyticsSource,
  @JvmField val linkYapayRecurrent: Boolean?,
  @JvmField val badgeSbp: String?,
  @JvmField val buyerId: String?,
  @JvmField val linkSbpRecurrent: Boolean,
  @JvmField val pickupMyselfEnabled: Boolean,
  @JvmField val pickupMyself: Boolean
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    map.putAll(
        buildMap<String, Any?> {
          put("source", toAnalyticsNaming(source))
          put("badge_sbp", badgeSbp)
          // This key has capital letters, unlike its neighbours; map keys are case-sensitive, so
          // link_sbp_recurrent would be a different key.
          put("link_Sbp_Recurrent", linkSbpRecurrent)
          put("pickup_myself_enabled", pickupMyselfEnabled)
          put("pickup_myself", pickupMyself)
          put("buyer_id", buyerId)
          // Only reported when the state is known
          if (linkYapayRecurrent != null) {
            // When the value is null nothing is put, so a link_yapay_recurrent entry already in
            // the caller's map stays as it was.
            put("link_yapay_recurrent", linkYapayRecurrent)
          }
        })
  }
}
