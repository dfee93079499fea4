/*
 * Binds ChangeDeliveryModeMiddleware.Adapter to the order-history effect and state types, passing
 * the five functions through in the same order. They are an effect test, then four readers of
 * OrdersHistoryState that give mode data, a delivery type, an effect and a zone-type string.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware

class ChangeDeliveryTypeMiddlewareAdapter(
    isChangeDeliveryEffect: (OrdersHistoryEffect) -> Boolean,
    stateMapper: (OrdersHistoryState) -> DeliveryModeData,
    effectMapper: (OrdersHistoryState) -> DeliveryType?,
    deliveryTypeMapper: (OrdersHistoryState) -> OrdersHistoryEffect,
    selectedDeliveryZoneType: (OrdersHistoryState) -> String,
) : ChangeDeliveryModeMiddleware.Adapter<OrdersHistoryEffect, OrdersHistoryState>(
    isChangeDeliveryEffect,
    stateMapper,
    effectMapper,
    deliveryTypeMapper,
    selectedDeliveryZoneType
)
