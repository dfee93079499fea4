/*
 * Renders the payment-method row from the whole items object and sends its click through
 * EditPaymentsAction to onEvent.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class PaymentMethodBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // remember(onEvent) keeps one EditPaymentsAction per callback, so the onClick reference
        // stays stable while onEvent does.
        DrawPaymentMethod(
            items = items,
            onClick = remember(onEvent) { EditPaymentsAction(onEvent) }
        )
    }
}
