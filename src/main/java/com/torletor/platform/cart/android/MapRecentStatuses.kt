/*
 * Maps each recent status from the server into a RecentOrderStatus, keeping the order and
 * replacing missing values with defaults.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import org.openapitools.client.models.OrderRecentStatuses

internal fun OrderRecentStatuses.mapToDomain() = recentStatuses.map {
    // A missing id becomes an empty string, and isOrderUpdating is true only when the server sent
    // true, so null counts as false.
    RecentOrderStatus(
        id = it.id.orEmpty(),
        state = it.state?.run {
            // A missing state stays null; otherwise both the mapped code and the raw code are
            // kept.
            OrderState(
                code = OrderStateCode.byServerValue(code),
                codeRaw = code,
                title = title,
                description = description.orEmpty(),
                descriptionQr = descriptionQr,
                buttonName = buttonName,
                deeplink = deeplink,
            )
        },
        status = it.status?.run {
            // A missing status becomes UNKNOWN with empty text, so status is never null.
            OrderStatus(
                code = OrderStatusCode.byServerValue(code),
                text = text,
            )
        } ?: OrderStatus(
            code = OrderStatusCode.UNKNOWN,
            text = ""
        ),
        deliveryType = it.deliveryType,
        isOrderUpdating = it.isOrderUpdating == true,
    )
}
