/*
 * On popup dismissal, sends BottomSheet.State(false) to mark the bottom sheet closed and records
 * AGGRY as the close reason.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.analytics.ClosedBy

internal class PopupDismissAction(
    private val isCloseBy: MutableState<ClosedBy>,
    private val effect: (CheckoutEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Here the effect is sent before the close reason is written, the reverse of the order in
        // the popup button actions.
        effect(CheckoutEffect.BottomSheet.State(false))
        isCloseBy.value = ClosedBy.AGGRY
    }
}
