/*
 * Classifies a cancellation reason by matching its description exactly against fixed texts. Any
 * reworded description or one with different case falls to OTHER.
 */
package com.torletor.platform.cart.order.cancel.mapper

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.FORGOT_TO_ADD_SOMETHING
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.OTHER
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.UNSUITABLE_DELIVERY_TIME
import com.torletor.platform.cart.order.cancel.mapper.CancellationReasonCategory.UNSUITABLE_PICKUP_TIME

/**
 * Определяет категорию причины отмены по её описанию и типу доставки
 */
internal fun Order.CancellationReason.toCancellationReasonCategory(deliveryType: String): CancellationReasonCategory {
    @Suppress("ktlint:standard:max-line-length")
    return when (description) {
        "Не подходит время получения",
        "Не подходит время доставки" -> {
            // Either time description maps by delivery type alone. Only the exact "pickup" string
            // counts as pickup, so any other value, empty included, gives
            // UNSUITABLE_DELIVERY_TIME.
            if (deliveryType == "pickup") UNSUITABLE_PICKUP_TIME
            else UNSUITABLE_DELIVERY_TIME
        }

        "Забыл что-то положить" -> FORGOT_TO_ADD_SOMETHING

        else -> OTHER
    }
}
