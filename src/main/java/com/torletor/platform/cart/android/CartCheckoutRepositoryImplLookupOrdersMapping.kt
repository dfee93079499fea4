/*
 * Converts an OrderResponse into one LookupOrder per orderList entry, in the same order, turning
 * paySum into BigDecimal and deliveryIsNewInterval into "1" or "0".
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.mappers.toBigDecimal
import com.torletor.platform.cart.entity.LookupOrder
import org.openapitools.client.models.OrderResponse

internal fun OrderResponse.toLookupOrders(): List<LookupOrder> =
    orderList.map {
        LookupOrder(
            it.paymentStatusCode,
            it.paymentUrl,
            it.id,
            it.paySum.toBigDecimal(),
            if (it.deliveryIsNewInterval) "1" else "0",
        )
    }
