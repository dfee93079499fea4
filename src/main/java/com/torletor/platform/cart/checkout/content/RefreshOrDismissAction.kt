package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.goods.clickablebadge.ClickableBadgeFragment

/**
 * При mode == 0 receiver — колбэк интента, которому отправляется Refresh;
 * иначе receiver — фрагмент бейджа, который закрывается.
 */
private class RefreshOrDismissAction(
    private val receiver: Any,
    private val mode: Int
) : () -> Unit {

    /**
     * The receiver must match the mode: 0 needs the intent callback, and any other value needs a
     * ClickableBadgeFragment. A mismatch throws ClassCastException on invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> (receiver as (CheckoutEffect) -> Unit)(CheckoutEffect.Refresh)
            else -> (receiver as ClickableBadgeFragment).dismiss()
        }
    }
}
