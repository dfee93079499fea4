/*
 * Builds a handler that wraps each new comment text, unfiltered, in a changed effect.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun commentChanged(
    onEffect: (OrderStatusEffect) -> Unit,
): (String) -> Unit = { text ->
            onEffect(OrderStatusEffect.Comment.Changed(text))
        }
