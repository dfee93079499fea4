package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.health.HealthMetricsEventProperty
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware
import org.openapitools.client.models.WidgetsResponse

/**
 * Binds the shared delivery-mode middleware to this screen's effect and state types; all behaviour
 * comes from the five functions passed in.
 */
class ChangeDeliveryTypeMiddlewareAdapter(
    effectFilter: (OrderCancelEffect) -> Boolean,
    deliveryModeMapper: (OrderCancelState) -> DeliveryModeData,
    widgetsMapper: (WidgetsResponse) -> List<HealthMetricsEventProperty>,
    onDeliveryModeChanged: (DeliveryModeData) -> OrderCancelEffect,
    onError: (Throwable) -> OrderCancelEffect
) : ChangeDeliveryModeMiddleware.Adapter<OrderCancelEffect, OrderCancelState>(
    effectFilter,
    deliveryModeMapper,
    widgetsMapper,
    onDeliveryModeChanged,
    onError
)
