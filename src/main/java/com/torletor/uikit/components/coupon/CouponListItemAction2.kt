/*
 * Wraps a callback as a Function0; invoking it runs the callback.
 */
package com.torletor.uikit.components.coupon

internal class CouponListItemAction2(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
