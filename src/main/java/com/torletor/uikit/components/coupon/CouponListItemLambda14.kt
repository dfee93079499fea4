/*
 * A zero-argument callback whose invocation has no effect, usable where a () -> Unit is expected.
 */
package com.torletor.uikit.components.coupon

internal class CouponListItemLambda14 : Function0<Unit> {
    override operator fun invoke() {
        // nothing
    }
}
