/*
 * Builds a click handler that sends a will-be-soon effect holding the captured bottom button's
 * order id and the justPlaced flag given when the handler is built.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun willBeSoonClicked(
    onEffect: (OrderStatusEffect) -> Unit,
    bottomButton: OrderStatusViewState.BottomButtonViewState,
    justPlaced: Boolean,
): () -> Unit = {
        onEffect(OrderStatusEffect.WillBeSoon.Clicked(bottomButton.orderId, justPlaced))
    }
