/*
 * Binds the shared ChangeDeliveryModeMiddleware adapter to the order cancel effect and state
 * types. Each constructor lambda is passed on unchanged and in the same order: which effects to
 * react to, how state maps to delivery mode data, the order's delivery type, the effect that
 * navigates to order editing, and the delivery zone type.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware

class ChangeDeliveryTypeMiddlewareAdapter(
    effectFilter: (OrderCancelEffect) -> Boolean,
    deliveryModeMapper: (OrderCancelState) -> DeliveryModeData,
    orderDeliveryType: (OrderCancelState) -> DeliveryType?,
    navigateEffectToOrderEdit: (OrderCancelState) -> OrderCancelEffect,
    orderDeliveryZoneType: (OrderCancelState) -> String
) : ChangeDeliveryModeMiddleware.Adapter<OrderCancelEffect, OrderCancelState>(
    effectFilter,
    deliveryModeMapper,
    orderDeliveryType,
    navigateEffectToOrderEdit,
    orderDeliveryZoneType
)
