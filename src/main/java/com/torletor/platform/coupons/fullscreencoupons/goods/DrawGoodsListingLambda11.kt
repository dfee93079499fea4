/*
 * A one-argument String callback whose invoke ignores its argument, so calling it has no effect.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

internal class DrawGoodsListingLambda11 : Function1<String, Unit> {
    override fun invoke(value: String) {
    }
}
