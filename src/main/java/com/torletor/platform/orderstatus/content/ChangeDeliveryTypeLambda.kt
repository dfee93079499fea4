/*
 * Builds a handler that sends two effects on each call, the delivery-type change first and the
 * order-editing hide second.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal fun changeDeliveryType(
    onEffect: (OrderStatusEffect) -> Unit,
): () -> Unit = {
        onEffect(OrderStatusEffect.ChangeDeliveryType)
        onEffect(OrderStatusEffect.StartOrderEditing.Hide)
    }
