package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware

/**
 * Binds the generic delivery-mode middleware to order-history effects and state; every mapping and
 * lookup comes from the passed functions.
 */
class ChangeDeliveryTypeMiddlewareAdapter(
    isChangeDeliveryEffect: (OrdersHistoryEffect) -> Boolean,
    stateMapper: (Any?) -> Any?,
    effectMapper: (Any?) -> Any?,
    deliveryTypeMapper: (Any?) -> Any?,
    selectedDeliveryZoneType: (OrdersHistoryState) -> Any?,
) : ChangeDeliveryModeMiddleware.Adapter<OrdersHistoryEffect, OrdersHistoryState>(
    isChangeDeliveryEffect,
    stateMapper,
    effectMapper,
    deliveryTypeMapper,
    selectedDeliveryZoneType
)
