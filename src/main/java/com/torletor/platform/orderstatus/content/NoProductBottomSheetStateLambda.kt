/*
 * Builds a handler that forwards the no-product bottom sheet's open flag, true or false, as an
 * effect.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun noProductBottomSheetState(
    onEffect: (OrderStatusEffect) -> Unit,
): (Boolean) -> Unit = { isOpen ->
                                onEffect(OrderStatusEffect.NoProduct.BottomSheetState(isOpen))
                            }
