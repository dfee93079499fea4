/*
 * Builds an apply handler that puts the reason id and sub-reason id, either of which may be null,
 * into a no-product apply effect.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun noProductApply(
    onEffect: (OrderStatusEffect) -> Unit,
): (Int?, Int?) -> Unit = { reasonId, subReasonId ->
                                onEffect(OrderStatusEffect.NoProduct.Apply(reasonId, subReasonId))
                            }
