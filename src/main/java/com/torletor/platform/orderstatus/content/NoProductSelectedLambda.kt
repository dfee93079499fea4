/*
 * Builds a handler that wraps a chosen no-product reason id, which is never null, in a selected
 * effect.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun noProductSelected(
    onEffect: (OrderStatusEffect) -> Unit,
): (Int) -> Unit = { reasonId ->
                                onEffect(OrderStatusEffect.NoProduct.Selected(reasonId))
                            }
