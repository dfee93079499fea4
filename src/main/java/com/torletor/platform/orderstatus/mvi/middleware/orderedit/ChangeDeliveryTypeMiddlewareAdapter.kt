package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.byName
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.receivemethod.ChangeDeliveryModeMiddleware

/**
 * The defaults read the delivery type and zone type from the state's order and give null when
 * there is no order. The fallback effect opens order edit with withForceUpdate = true.
 */
class ChangeDeliveryTypeMiddlewareAdapter(
    tryToChangeDeliveryMode: (OrderStatusEffect) -> Boolean = { it is OrderStatusEffect.ChangeDeliveryType },
    getRequestedDeliveryMode: (OrderStatusState) -> DeliveryModeData = { state ->
        DeliveryModeData(
            state.order?.deliveryType?.let { DeliveryType.byName(it) } ?: DeliveryType.delivery,
            state.order?.deliveryStoreId,
            state.order?.deliveryAddressId?.toLongOrNull()
        )
    },
    getDeliveryMode: (OrderStatusState) -> DeliveryType? =
        {
            it.order?.deliveryType?.let { deliveryType ->
                DeliveryType.byName(deliveryType)
            }
        },
    openOrderEdit: (OrderStatusState) -> OrderStatusEffect = { OrderStatusEffect.Navigation.OpenOrderEdit(withForceUpdate = true) },
    getDeliveryZoneType: (OrderStatusState) -> String = { it.order?.deliveryZoneType.orEmpty() },
) : ChangeDeliveryModeMiddleware.Adapter<OrderStatusEffect, OrderStatusState>(
    tryToChangeDeliveryMode,
    getRequestedDeliveryMode,
    getDeliveryMode,
    openOrderEdit,
    getDeliveryZoneType,
)
