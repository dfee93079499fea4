/*
 * Adapts a callback into a Function0 that runs it on each invoke.
 */
package com.torletor.uikit.components.coupon

internal class CouponListItemAction3(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() = action()
}
