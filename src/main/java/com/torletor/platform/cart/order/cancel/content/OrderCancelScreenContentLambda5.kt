/*
 * A semantics block for a bottom button that marks the node disabled whenever button.isEnabled is
 * false, so accessibility services report it as unavailable. Enabled buttons get no extra
 * property.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import com.torletor.platform.cart.order.cancel.OrderCancelViewState

internal class OrderCancelScreenContentLambda5(
    private val button: OrderCancelViewState.BottomButtonsViewState.Button
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (!button.isEnabled) {
            semantics.disabled()
        }
    }
}
