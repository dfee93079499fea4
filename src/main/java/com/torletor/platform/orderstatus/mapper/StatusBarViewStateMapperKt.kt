/*
 * Helpers for the status bar. ordinalValue turns an OrderStateCode into a step index using the
 * enum's ordinal positions, so reordering or adding enum entries changes the result or throws.
 * statusBarIconRes picks the drawable for a step position. Delivery has five stages (0..4) and
 * pickup four (0..3). Ordinal 17 has a stage only for delivery, so for pickup the later groups
 * shift down by one.
 */
@file:JvmName("StatusBarViewStateMapperKt")

package com.torletor.platform.orderstatus.mapper

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.mvi.OrderStatusState

/**
 * Точечное отображение кодов статусов на необходимое значение стадии
 */
fun OrderStateCode?.ordinalValue(isDelivery: Boolean): Int {
    // Коды статусов сопоставляются по порядковому номеру в OrderStateCode
    return when (this?.ordinal) {
        // Every ordinal from 0 to 17 is listed. Any higher ordinal reaches the else branch and
        // throws NoWhenBranchMatchedException.
        10, 0, 1, 12 -> 0

        2, 3 -> 1

        // For a pickup order this code gives -1, which makes the caller show an empty step list.
        17 -> if (isDelivery) 2 else -1
        // For example, ordinal 5 is stage 3 for delivery and stage 2 for pickup.
        5, 4, 16, 14 -> if (isDelivery) 3 else 2

        6, 7, 13 -> if (isDelivery) 4 else 3

        // Стадия не определена
        null, 8, 9, 15, 11 -> -1

        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Определить иконку шага тайм-лайна
 */
fun Int.statusBarIconRes(
    orderStateCode: OrderStateCode?,
    typeOrder: OrderStatusState.TypeOrder,
    isDelivery: Boolean
): Int {
    // The result depends on the step position rather than the current stage. Step 0 shows an edit
    // icon while the order is UPDATING and a check icon otherwise.
    return when (this) {
        0 -> {
            if (orderStateCode == OrderStateCode.UPDATING) {
                R.drawable.lp_core_uikit_ic_edit_24
            } else {
                R.drawable.lp_core_uikit_ic_check_24
            }
        }
        1 -> {
            R.drawable.lp_core_uikit_ic_shopping_basket_24
        }
        2 -> {
            when (typeOrder) {
                OrderStatusState.TypeOrder.DELIVERY -> {
                    if (isDelivery.not()) {
                        R.drawable.lp_core_uikit_ic_directions_car_24
                    } else {
                        R.drawable.lp_core_uikit_ic_order_ready_24
                    }
                }
                OrderStatusState.TypeOrder.PICKUP -> {
                    R.drawable.lp_core_uikit_ic_order_ready_24
                }
            }
        }
        // Step 3 is the last pickup step, so pickup gets the flag there. Delivery gets the flag on
        // step 4 through the else branch.
        3 -> {
            if (isDelivery) {
                R.drawable.lp_core_uikit_ic_directions_car_24
            } else {
                R.drawable.lp_core_uikit_ic_flag_24
            }
        }
        else -> R.drawable.lp_core_uikit_ic_flag_24
    }
}
