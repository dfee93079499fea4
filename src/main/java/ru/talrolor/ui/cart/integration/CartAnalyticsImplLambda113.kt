/*
 * Stores the given coupon code, null included, under the coupon_code_auto key of the map passed to
 * invoke.
 */
package ru.talrolor.ui.cart.integration

internal class CartAnalyticsImplLambda113(
    private val couponCode: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["coupon_code_auto"] = couponCode
    }
}
