/*
 * Writes seven nullable strings into the caller's analytics map, together with a fixed
 * popup_reason entry.
 */
package ru.talrolor.ui.cart.integration

public class CartAnalyticsImplExternalSyntheticLambda191(
  @JvmField val receivingMethod: String?,
  @JvmField val hubName: String?,
  @JvmField val mission: String?,
  @JvmField val buyerId: String?,
  @JvmField val cartId: String?,
  @JvmField val source: String?,
  @JvmField val buttonType: String?
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // popup_reason is always the literal rec_method_change, whatever the fields hold, and
    // button_type is written even when it is null.
    map.putAll(
        mapOf(
            "receiving_method" to receivingMethod,
            "hub_name" to hubName,
            "mission" to mission,
            "buyer_id" to buyerId,
            "cart_id" to cartId,
            "source" to source,
            "popup_reason" to "rec_method_change",
            "button_type" to buttonType
        ))
  }
}
