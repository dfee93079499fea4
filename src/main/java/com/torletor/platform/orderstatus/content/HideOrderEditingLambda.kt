/*
 * Builds a handler that sends only the order-editing hide effect on each call.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun hideOrderEditing(
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = { onEffect(OrderStatusEffect.StartOrderEditing.Hide) }
