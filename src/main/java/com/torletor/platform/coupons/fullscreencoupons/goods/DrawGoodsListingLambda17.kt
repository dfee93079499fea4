/*
 * A no-argument callback whose invoke returns at once and does nothing.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

internal class DrawGoodsListingLambda17 : Function0<Unit> {
    override fun invoke() {
    }
}
