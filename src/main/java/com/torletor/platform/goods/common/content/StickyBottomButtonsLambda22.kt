/*
 * Shares one no-argument callback class between two uses, chosen by classId. Id 0 calls target
 * directly, and any other id sends CheckoutEffect.SnackBar.LeaveOrderAtDoorDisabled to target as
 * an effect handler.
 */
package com.torletor.platform.goods.common.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

class StickyBottomButtonsLambda22(
    private val target: Function<*>,
    private val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                (target as () -> Unit).invoke()
            }
            else -> {
                (target as (CheckoutEffect) -> Unit).invoke(CheckoutEffect.SnackBar.LeaveOrderAtDoorDisabled)
            }
        }
    }
}
