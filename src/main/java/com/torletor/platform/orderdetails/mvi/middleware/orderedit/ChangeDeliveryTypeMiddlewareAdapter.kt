package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware

/**
 * Binds the shared delivery-mode adapter to order-details types; all behaviour comes from the five
 * functions passed in.
 */
internal class ChangeDeliveryTypeMiddlewareAdapter(
    effectFilter: (OrderDetailsEffect) -> Boolean,
    deliveryModeData: (OrderDetailsState) -> DeliveryModeData,
    deliveryTypeSelector: (OrderDetailsState) -> DeliveryType?,
    navigationMapper: (OrderDetailsState) -> OrderDetailsEffect,
    zoneTypeSelector: (OrderDetailsState) -> String,
) : ChangeDeliveryModeMiddleware.Adapter<OrderDetailsEffect, OrderDetailsState>(
    effectFilter, deliveryModeData, deliveryTypeSelector, navigationMapper, zoneTypeSelector
)
