/*
 * Copies hub name, receiving method, cart id, mission and buyer id into the analytics map in one
 * putAll, replacing entries whose keys match.
 */
package ru.talrolor.ui.cart.integration

private class CartAnalyticsImplLambda33(private val hubName: String, private val receivingMethod: String, private val cartId: String, private val mission: String, private val buyerId: String) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(mapOf("hub_name" to hubName, "receiving_method" to receivingMethod, "cart_id" to cartId, "mission" to mission, "buyer_id" to buyerId))
    }
}
