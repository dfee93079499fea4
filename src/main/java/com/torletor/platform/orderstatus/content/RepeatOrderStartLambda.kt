/*
 * Builds a handler that sends the repeat-order start effect on each call and takes no arguments.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun repeatOrderStart(
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = { onEffect(OrderStatusEffect.RepeatOrder.Start) }
