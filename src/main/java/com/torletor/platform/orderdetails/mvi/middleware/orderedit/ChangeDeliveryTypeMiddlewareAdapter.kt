package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware

/**
 * Binds the shared delivery-mode adapter to order-details types; all behaviour comes from the five
 * functions passed in, and stateMapper may be null.
 */
internal class ChangeDeliveryTypeMiddlewareAdapter(
    effectFilter: (OrderDetailsEffect) -> Boolean,
    deliveryTypeSelector: (OrderDetailsState) -> DeliveryType?,
    navigationMapper: (OrderDetailsState) -> OrderDetailsEffect.Navigation.OpenOrderEdit?,
    zoneTypeSelector: (OrderDetailsState) -> String?,
    stateMapper: (OrderDetailsState.() -> OrderDetailsState)?,
) : ChangeDeliveryModeMiddleware.Adapter<OrderDetailsEffect, OrderDetailsState>(
    effectFilter, deliveryTypeSelector, navigationMapper, zoneTypeSelector, stateMapper
)
