/*
 * Writes six nullable strings into the caller's analytics map, plus a popup_reason entry.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda189(
  @JvmField val receivingMethod: String?,
  @JvmField val hubName: String?,
  @JvmField val mission: String?,
  @JvmField val buyerId: String?,
  @JvmField val cartId: String?,
  @JvmField val source: String?
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // popup_reason is the literal rec_method_change on every call; the other six entries come from
    // the fields, null included.
    map.putAll(
        mapOf(
            "receiving_method" to receivingMethod,
            "hub_name" to hubName,
            "mission" to mission,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "source" to source,
            "popup_reason" to "rec_method_change"
        ))
  }
}
