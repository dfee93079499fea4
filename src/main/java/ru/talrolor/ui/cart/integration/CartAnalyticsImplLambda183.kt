/*
 * Records a Boolean new_value for a cart in an analytics parameter map, together with receiving
 * method, hub name, mission, buyer id and cart id.
 */
package ru.talrolor.ui.cart.integration

class CartAnalyticsImplLambda183(
    private val receivingMethod: String,
    private val hubName: String,
    private val mission: String,
    private val newValue: Boolean,
    private val buyerId: String,
    private val cartId: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // new_value is stored as a Boolean object rather than a string; the other five values are
        // strings passed through unchanged.
        p1.putAll(
            mapOf(
                "receiving_method" to receivingMethod,
                "hub_name" to hubName,
                "mission" to mission,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "new_value" to newValue,
            )
        )
    }
}
