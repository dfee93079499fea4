/*
 * Builds coupon parameters for a caller-supplied analytics map, adds an error_type entry only for
 * a non-success status, then merges everything in.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda90(
    private val couponSource: String,
    private val status: String,
    private val receivingMethod: String,
    private val cartId: String,
    private val buyerId: String
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        // The map is mutable so error_type can be added after it is built. For example, status
        // "SUCCESS" adds nothing more, while "failed" adds error_type.
        val params = mutableMapOf(
            "coupon_source" to couponSource,
            "status" to status,
            "receiving_method" to receivingMethod,
            "cart_id" to cartId,
            "buyer_id" to buyerId
        )

        // Any status other than "success" is reported as a snack bar error
        if (!status.equals("success", ignoreCase = true)) {
            params["error_type"] = "snack_bar"
        }

        p1.putAll(params)
    }
}
